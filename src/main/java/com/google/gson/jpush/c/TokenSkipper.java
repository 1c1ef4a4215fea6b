/*
 * Reader hook that converts the reader's pending token code: 13 becomes 9, 12 becomes 8 and 14
 * becomes 10. Any other code raises an IllegalStateException whose text joins four stored message
 * pieces with reader state. Readers of type h are handed to their o() method instead. The four
 * pieces are produced once, in the static initializer, by an XOR pass over source strings.
 */
package com.google.gson.jpush.c;

import com.google.gson.jpush.a.a.h;
import com.google.gson.jpush.a.u;

final class TokenSkipper extends u {
    private static final String[] messages;

    // decodes the obfuscated messages with a rotating XOR key
    static {
        String[] strings = new String[4];
        String source = "";
        // stage walks -1, 0, 1, 2 while index walks 0 to 3, so each pass fills the next slot in
        // order. messages is assigned only after the fourth slot.
        int stage = -1;
        String[] result = strings;
        int index = 0;
        outer:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos;
            int decoded;
            if (length <= 1) {
                pos = 0;
                decoded = 0;
            } else {
                pos = 0;
                decoded = 1;
            }
            while (true) {
                // The decoded flag alternates so that each turn of this loop XORs one character,
                // keyed by its position modulo 5, until pos reaches the length.
                if (decoded == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[pos];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 5;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 32;
                                break;
                            case 3:
                                key = 97;
                                break;
                            default:
                                key = 89;
                                break;
                        }
                        buffer[pos] = (char) (key ^ current);
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    decoded = 1;
                    continue;
                }
                // Once every character is done, the string is stored and the next source is
                // started.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (stage) {
                        case 0:
                            strings[index] = value;
                            source = "";
                            index = 2;
                            strings = result;
                            stage = 1;
                            continue outer;
                        case 1:
                            strings[index] = value;
                            index = 3;
                            strings = result;
                            source = "";
                            stage = 2;
                            continue outer;
                        case 2:
                            strings[index] = value;
                            messages = result;
                            break outer;
                        default:
                            strings[index] = value;
                            source = "";
                            index = 1;
                            strings = result;
                            stage = 0;
                            continue outer;
                    }
                }
                decoded = 0;
            }
        }
    }

    @Override
    public final void a(a_2 reader) {
        if(reader instanceof h) {
            ((h)reader).o();
        } else {
            // A zero here is replaced by the code access$5800 computes for the reader before the
            // checks run.
            int peeked = reader.i;
            if(peeked == 0) {
                peeked = a_2.access$5800(reader);
            }

            if(peeked == 13) {
                // Only i is rewritten here, so the next read of the reader sees the new code.
                reader.i = 9;
            } else if(peeked == 12) {
                reader.i = 8;
            } else {
                if(peeked != 14) {
                    // Pieces are appended in the order 3, 0, 2, 1, alternating with reader.f(),
                    // access$6600, reader.u() and reader.q().
                    StringBuilder message = new StringBuilder(messages[3]);
                    throw new IllegalStateException(message.append(reader.f()).append(messages[0]).append(a_2.access$6600(reader)).append(messages[2]).append(reader.u()).append(messages[1]).append(reader.q()).toString());
                }

                reader.i = 10;
            }

        }
    }
}
