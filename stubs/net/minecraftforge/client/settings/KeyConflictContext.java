// Stand-in for Forge 47's KeyConflictContext (not Forge's code): the built-in key binding contexts.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, // active everywhere
    IN_GAME // active while no screen is open
}
