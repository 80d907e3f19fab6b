#!/usr/bin/env python3
"""Points pre-AndroidX library classes at their AndroidX names (what Android's build calls
jetifying): rewrites the class names in each class file's constant pool, in place.
Usage: jetify.py CLASSES_DIR"""
import os, struct, sys

MAP = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            raw = data[pos + 3:pos + 3 + length]
            if b'android/support/' in raw:
                for old, new in MAP.items():
                    raw = raw.replace(old.encode(), new.encode())
            changed |= raw != data[pos + 3:pos + 3 + length]
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class'):
            path = os.path.join(root, name)
            with open(path, 'rb') as f:
                new = rewrite(f.read())
            if new is not None:
                with open(path, 'wb') as f:
                    f.write(new)
