"""Puts back into the generated R classes the framework attributes that build/aar_res.py had to drop because
Debian's aapt (framework API 29) doesn't know them, at the ids that Android (SDK 35, Robolectric's) gives them:
androidx.core reads R.styleable.ColorStateListItem_android_lStar. Usage: fix_r.py R_SOURCE_ROOT"""
import glob, re, sys

NEWER = {"ColorStateListItem": ("lStar", 0x01010647)}

for path in glob.glob(sys.argv[1] + "/**/R.java", recursive=True):
    text = open(path, encoding="utf-8").read()
    for styleable, (attr, attr_id) in NEWER.items():
        array = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
        if not array or f"{styleable}_android_{attr}" in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", array.group(2))]
        at = sum(1 for v in ids if v < attr_id)
        ids.insert(at, attr_id)
        text = text[:array.start(2)] + "\n            " + ", ".join(f"0x{v:08x}" for v in ids) + "\n        " + text[array.end(2):]
        def shift(m):
            index = int(m.group(2))
            return f"{m.group(1)}{index + 1 if index >= at else index};"
        text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable, shift, text)
        text = text.replace(f"public static final int {styleable}_", f"public static final int {styleable}_android_{attr} = {at};\n"
                            f"        public static final int {styleable}_", 1)
    open(path, "w", encoding="utf-8").write(text)
