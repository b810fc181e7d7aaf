// Stand-in for the game client: the kinds of chat message the plug-in reads.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE,
    WELCOME,
    SPAM
}
