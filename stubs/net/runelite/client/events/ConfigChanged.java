// Stand-in for the game client: posted when a setting changes.
package net.runelite.client.events;

public class ConfigChanged {
}
