// Stand-in for Brigadier, made for this project: the command tree and the parser that runs a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * This returns the builder it was passed, whereas Brigadier's register builds the node and
     * returns that LiteralCommandNode.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /**
     * Parses the line against the tree (single spaces between nodes, backtracking over the
     * children that match) and runs the command of the node where it ends.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> end = parseChildren(root, reader, source, arguments);
        return end.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> parseChildren(ArgumentBuilder<S, ?> node, StringReader reader, S source,
                                               Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                if (!child.parse(reader, childArguments)) continue;
                ArgumentBuilder<S, ?> end;
                if (!reader.canRead()) {
                    if (child.getCommand() == null) throw incomplete(reader);
                    end = child;
                } else if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data: " + reader.getRemaining());
                } else {
                    reader.skip();
                    if (!reader.canRead()) throw incomplete(reader);
                    end = parseChildren(child, reader, source, childArguments);
                }
                arguments.putAll(childArguments);
                return end;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
                reader.setCursor(start);
            }
        }
        if (error != null) throw error;
        if (node == root) throw new CommandSyntaxException("Unknown command: " + reader.readUntilSpace());
        throw new CommandSyntaxException("Incorrect argument for command: " + reader.getRemaining());
    }

    private static CommandSyntaxException incomplete(StringReader reader) {
        return new CommandSyntaxException("Incomplete command, more is expected after: " + reader.getString().strip());
    }
}
