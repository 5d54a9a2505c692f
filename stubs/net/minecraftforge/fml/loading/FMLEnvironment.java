// Stand-in for Forge 47 (not Forge): the stand-in host is a client, as a single-player game is.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
