// Stand-in for Brigadier's ArgumentType, not the real interface: reads one word, or one "quoted phrase".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
