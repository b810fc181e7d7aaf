// Stand-in for the game client: the type a plug-in's settings interface extends.
package net.runelite.client.config;

public interface Config {
}
