// Stand-in for Minecraft 1.20.1, made for this project: thrown for an id with characters ids may not hold.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}
