"""Copies the res/ folders of the unpacked AARs into a form that Debian's aapt (framework API 29) reads:
<id> and <macro> tags become plain items, repeated styleable attributes go, ids used before their
@+id are declared where used, and resources and attributes that
need a newer framework than framework-res.apk are dropped.
Usage: aar_res.py SRC_ROOT DEST_ROOT FRAMEWORK_APK (one folder an AAR in each root)."""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

src_root, dest_root, framework = sys.argv[1], sys.argv[2], sys.argv[3]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
KNOWN = set(re.findall(r"android:attr/(\w+)", dump))

def drop_unknown(text):
    known = lambda m: m.group(0) if m.group(1) in KNOWN else ""
    text = re.sub(r'\s*<attr [^>]*name="android:(\w+)"[^>]*/>', known, text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', known, text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', known, text)
NEWER = re.compile(r"-v(3[0-9])\b")
ANDROID = "{http://schemas.android.com/apk/res/android}"

MACROS = {}
for aar in os.listdir(src_root):
    values = os.path.join(src_root, aar, "res", "values", "values.xml")
    if os.path.isfile(values):
        MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()))

def fix_macros(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        text = re.sub(r"@macro/([\w.]+)", lambda m: MACROS.get(m.group(1), "@null"), text)
    return text

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            name = re.search(r'<attr [^>]*name="(android:[^"]+)"', line)
            if name and "/>" in line:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(line)
        return "\n".join(out)
    text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text

for aar in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, aar, "res")
    if not os.path.isdir(res):
        continue
    for folder in os.listdir(res):
        if NEWER.search(folder):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, name)
            dest = os.path.join(dest_root, aar, "res", folder, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if name.endswith(".xml"):
                text = drop_unknown(fix_macros(open(src, encoding="utf-8").read()))
                open(dest, "w", encoding="utf-8").write(fix_values(text) if folder.startswith("values")
                                                       else text.replace('"@id/', '"@+id/'))
            else:
                shutil.copyfile(src, dest)
