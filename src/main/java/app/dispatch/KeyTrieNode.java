/*
 * Builds a trie of emoji code point sequences: each node maps a code point to its child, and the
 * node of a sequence's last code point holds its metadata.
 */
package app.dispatch;

import android.util.SparseArray;

import androidx.emoji2.text.EmojiMetadata;

public final class KeyTrieNode {
    
    public final SparseArray children;

    public EmojiMetadata value;
    
    public KeyTrieNode(int sparseArrayInitialSize) {
        this.children = new SparseArray(sparseArrayInitialSize);
    }
    
    // Stores the entry along its keys from currentIndex up to endIndex
    public final void insert(EmojiMetadata mapper, int currentIndex, int endIndex) {
        int codePoint = mapper.getCodepointAt(currentIndex);
        SparseArray sparseArray = this.children;
        KeyTrieNode keyTrieNode = sparseArray == null
                ? null
                : (KeyTrieNode) sparseArray.get(codePoint);
        if (keyTrieNode == null) {
            keyTrieNode = new KeyTrieNode(1);
            sparseArray.put(mapper.getCodepointAt(currentIndex), keyTrieNode);
        }
        // endIndex is inclusive: indexes 0 to 1 give two levels with value on the second, and
        // reinserting a sequence overwrites its value.
        if (endIndex > currentIndex) {
            keyTrieNode.insert(mapper, currentIndex + 1, endIndex);
        } else {
            keyTrieNode.value = mapper;
        }
    }
}
