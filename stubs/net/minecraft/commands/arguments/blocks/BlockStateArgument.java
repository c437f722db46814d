// Stand-in for Minecraft 1.20.1, made for this project: a registered block by id, with optional [properties].
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockStateArgument implements ArgumentType<BlockInput> {
    /**
     * The context is ignored and ids are looked up in ForgeRegistries.BLOCKS instead.
     */
    public static BlockStateArgument m_234650_(CommandBuildContext context) { return new BlockStateArgument(); }

    public static BlockInput m_116123_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockInput.class);
    }

    /** The properties are read past and not kept: the stand-in's blocks have one state each. */
    @Override
    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUntilSpace();
        int bracket = text.indexOf('[');
        if (bracket >= 0 && !text.endsWith("]")) throw new CommandSyntaxException("Expected closing ] for block state properties");
        // A trailing {nbt} part, which Minecraft accepts, is not split off here, so it makes the
        // id invalid.
        ResourceLocation id = ResourceLocationArgument.read(bracket >= 0 ? text.substring(0, bracket) : text);
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) throw new CommandSyntaxException("Unknown block type '" + id + "'");
        return new BlockInput(block.defaultBlockState());
    }
}
