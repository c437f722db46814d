// Stand-in for Forge 47, made for this project: the base of every posted event.
package net.minecraftforge.eventbus.api;

public class Event {
}
