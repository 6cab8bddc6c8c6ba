// Stand-in for Brigadier's CommandDispatcher, not the real class: walks the registered literals and their
// arguments word by word.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> next = roots;
        ArgumentBuilder<S> node = null;
        Matcher words = WORD.matcher(input);
        while (words.find()) {
            String word = words.group(1) != null ? words.group(1) : words.group(2);
            // Picks the first child fitting this word and never backtracks, whereas Brigadier
            // tries the remaining input against each fitting branch.
            node = next.stream().filter(n -> n.requirement.test(source) && (n.type != null || n.name.equals(word))).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incorrect command at '" + word + "'"));
            if (node.type != null) arguments.put(node.name, node.type.parse(word));
            next = node.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
