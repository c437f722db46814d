// Stand-in for Minecraft 1.20.1, made for this project: a block state typed in a command.
package net.minecraft.commands.arguments.blocks;

import net.minecraft.world.level.block.state.BlockState;

public class BlockInput {
    private final BlockState state;

    public BlockInput(BlockState state) { this.state = state; }

    public BlockState m_114669_() { return state; }
}
