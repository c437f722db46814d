// Stand-in for Minecraft 1.20.1, made for this project: any well-formed id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ResourceLocationException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }

    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        // All text up to the next space is checked as one id; Minecraft stops at the first
        // character an id may not hold.
        return read(reader.readUntilSpace());
    }

    /** The id as typed, or the reason it is no id. */
    public static ResourceLocation read(String id) throws CommandSyntaxException {
        try {
            return new ResourceLocation(id);
        } catch (ResourceLocationException e) {
            throw new CommandSyntaxException("Invalid ID: " + id);
        }
    }
}
