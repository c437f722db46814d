// Stand-in for Brigadier, made for this project: a typed line that cannot run, with its reason.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
