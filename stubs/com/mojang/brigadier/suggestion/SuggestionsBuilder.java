// Stand-in for Mojang's brigadier: gathers the suggestions for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        result.add(new Suggestion(text));
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Kept unsorted; brigadier sorts suggestions.
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
