// Stand-in for Forge 47, made for this project: runs code only on the side it is meant for.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import stubhost.ConsoleHost;

public final class DistExecutor {
    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == ConsoleHost.DIST) toRun.get().run();
    }
}
