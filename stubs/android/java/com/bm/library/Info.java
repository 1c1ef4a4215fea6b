// Stand-in for bm-library Info (com.bm.library, not served): the app only declares a field of this type.
package com.bm.library;

public class Info {
}
