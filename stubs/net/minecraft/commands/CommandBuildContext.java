// Stand-in for Minecraft 1.20.1, made for this project: what item and block arguments look ids up in (the registries here).
package net.minecraft.commands;

public class CommandBuildContext {
}
