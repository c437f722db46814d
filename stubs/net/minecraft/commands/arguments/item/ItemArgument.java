// Stand-in for Minecraft 1.20.1, made for this project: a registered item, by id.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument m_235279_(CommandBuildContext context) { return new ItemArgument(); }

    public static ItemInput m_120963_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        // Reads only an id up to a space; Minecraft also takes a {nbt} part and looks ids up
        // through the context.
        ResourceLocation id = ResourceLocationArgument.read(reader.readUntilSpace());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new CommandSyntaxException("Unknown item '" + id + "'");
        return new ItemInput(item);
    }
}
