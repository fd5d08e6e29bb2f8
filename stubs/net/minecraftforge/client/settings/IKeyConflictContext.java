// Stand-in for Forge 47's IKeyConflictContext (not Forge's code): where a key binding is active (type only here).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
