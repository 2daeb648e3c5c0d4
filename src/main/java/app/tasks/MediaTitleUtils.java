/*
 * Builds filter options from media titles and applies a FilterState to a list. A language comes
 * from a leading prefix such as |EN|, EN| or EN -, a year from the first 19xx or 20xx run, and
 * genres from tokens split on comma, slash or pipe. frequentTitles, distinctNames and sortedYears
 * build option lists. filterItems matches with the same extractPrefix, splitTokens and parseYear,
 * so every offered option can match. showFilterDialog opens the popover on a copy of the state.
 */
package app.tasks;

import android.app.Activity;

import kotlin.text.Regex;
import de.melsaren.R;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public abstract class MediaTitleUtils {

    /**
     * extractPrefix tries these in order. Each pattern is anchored at the start after optional
     * whitespace: a pipe-wrapped code of 2–7 uppercase letters or digits, 2–5 capitals followed by
     * a pipe, or 2–5 capitals followed by a spaced dash.
     */
    public static final Regex PIPE_CODE_PATTERN = new Regex("^\\s*\\|([A-Z0-9]{2,7})\\|");
    public static final Regex PIPE_NAME_PATTERN = new Regex("^\\s*([A-Z]{2,5})\\|\\s?");
    public static final Regex DASH_NAME_PATTERN = new Regex("^\\s*([A-Z]{2,5})\\s+-\\s");
    /**
     * This pattern is unanchored, so "Film (2021) HD" yields 2021, and "12019" yields 2019.
     */
    public static final Regex YEAR_PATTERN = new Regex("(19|20)\\d{2}");

    public static void showFilterDialog(final Activity activity, final PopoverMenu popover, final FilterState state, final ListCache listCache, final Function1 onApply) {
        float dp = activity.getResources().getDisplayMetrics().density;
        // The dialog edits a copy, so the passed state is not changed directly.
        FilterState current = FilterState.copy(state);
        String title = activity.getString(R.string.VX_main_tab_search);
        popover.show(title, true, new ItemInfoBuilder(listCache, activity, popover, dp, current, onApply));
    }

    /**
     * Returns the first year from 1900 to 2099, or null for null, blank or unmatched input; for
     * example " 2015-2018 " gives 2015.
     */
    public static Integer parseYear(String value) {
        if (value == null) return null;
        String trimmed = StringsKt.trim(value).toString();
        if (trimmed.isEmpty()) return null;
        MatchResult match = YEAR_PATTERN.find(trimmed, 0);
        if (match != null) {
            return StringsKt.toIntOrNull(match.getValue());
        }
        return null;
    }

    /**
     * Returns the language prefixes found in at least three values, in natural order. Values
     * without a prefix are skipped, so EN| in three titles and DE| in two give [EN].
     */
    public static List<String> frequentTitles(ArrayList<String> values) {
        HashMap<String, Integer> counts = new HashMap<>();
        for (String item : values) {
            String prefix = extractPrefix(item);
            if (prefix == null) continue;
            counts.put(prefix, counts.getOrDefault(prefix, 0) + 1);
        }
        LinkedHashMap<String, Integer> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() >= 3) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // The sort is what fixes the order, because HashMap iteration order is arbitrary.
        return CollectionsKt.sorted(filtered.keySet());
    }

    /**
     * Keeps the first spelling of each token that is distinct ignoring case, so "Drama" and
     * "drama" collapse to whichever comes first. SortComparator(4) then orders the result.
     */
    public static List<String> distinctNames(ArrayList<String> values) {
        List<String> flat = new ArrayList<>();
        for (String item : values) {
            flat.addAll(splitTokens(item));
        }
        Set<String> seen = new HashSet<>();
        List<String> result = new ArrayList<>();
        for (String item : flat) {
            String key = item.toLowerCase(Locale.ROOT);
            if (seen.add(key)) {
                result.add(item);
            }
        }
        return CollectionsKt.sortedWith(result, new SortComparator(4));
    }

    /**
     * A null value gives an empty list.
     */
    public static List<String> splitTokens(String value) {
        if (value == null) return CollectionsKt.emptyList();
        // Adjacent delimiters produce blank pieces, which are dropped after trimming; for example
        // "Action, /Drama" gives [Action, Drama].
        Iterable tokens = StringsKt.split(value, new String[]{",", "/", "|"}, false, 0);
        List trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(tokens, 10));
        for (String item : (Iterable<String>) tokens) {
            trimmed.add(StringsKt.trim(item).toString());
        }
        List result = new ArrayList();
        for (Object item : trimmed) {
            if (((String) item).length() > 0) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<Integer> sortedYears(ArrayList<String> values) {
        List<Integer> parsed = new ArrayList<>();
        for (String item : values) {
            Integer year = parseYear(item);
            if (year != null) {
                parsed.add(year);
            }
        }
        // toMutableSet removes repeated years before they are sorted newest first.
        return CollectionsKt.sortedWith(CollectionsKt.toList(CollectionsKt.toMutableSet(parsed)), ComparisonsKt.reverseOrder());
    }

    /**
     * An item is kept only if it meets every criterion that is set. When genre or year is set, an
     * item with no genre tokens or no parseable year is excluded.
     */
    public static <T> List<T> filterItems(List<T> items, FilterState state, Function1<? super T, String> genreExtractor, Function1<? super T, String> yearExtractor, Function1<? super T, String> langExtractor) {
        // With no criterion set, the same list instance is returned rather than a copy.
        if (!state.hasAnyValue()) return items;
        List result = new ArrayList();
        for (T item : items) {
            if (state.genre != null) {
                List<String> tokens = splitTokens((String) genreExtractor.invoke(item));
                if (tokens.isEmpty()) continue;
                boolean found = false;
                for (String token : tokens) {
                    if (StringsKt.equals(token, state.genre, true)) {
                        found = true;
                        break;
                    }
                }
                if (!found) continue;
            }
            if (state.lang != null) {
                // The language must equal the prefix exactly, including case, and a missing prefix
                // never matches.
                String lang = extractPrefix((String) langExtractor.invoke(item));
                if (!state.lang.equals(lang)) continue;
            }
            // Both bounds are inclusive and either may be left open; yearFrom 2000 alone keeps
            // 2000 and later.
            if (state.yearFrom != null || state.yearTo != null) {
                Integer year = parseYear((String) yearExtractor.invoke(item));
                if (year == null) continue;
                int yearValue = year;
                if (state.yearFrom != null && yearValue < state.yearFrom.intValue()) continue;
                if (state.yearTo != null && yearValue > state.yearTo.intValue()) continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Returns group 1 of the first pattern that matches: "|FR| Title" gives FR, "DE| Title" gives
     * DE and "EN - Title" gives EN. Lowercase or absent prefixes give null.
     */
    public static String extractPrefix(String value) {
        if (value == null) return null;
        MatchResult match = PIPE_CODE_PATTERN.find(value, 0);
        if (match == null) match = PIPE_NAME_PATTERN.find(value, 0);
        if (match == null) match = DASH_NAME_PATTERN.find(value, 0);
        if (match != null) {
            return (String) match.getGroupValues().get(1);
        }
        return null;
    }
}
