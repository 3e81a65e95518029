"""Rewrites the AARs' resource files into what Debian's aapt (aapt 1) reads: folders for API 30 and
later go, aapt 2's <id name/>
shorthand, fraction dimens and <macro>s become plain items and values, an attribute named twice in one styleable is
named once, one with no format anywhere gets one, and android: attributes in it without a format, and an android: attribute unknown to framework-res (API 29) leaves its styleable; such
attributes are printed, each as styleable:attribute, for build/resources.sh."""
import glob, os, re, shutil, sys

fw_attrs = set(open(sys.argv[1]).read().split())
dirs = sys.argv[2:]
for d in dirs:  # folders for API 30 and later: framework-res (API 29) lacks what they name
    for q in glob.glob(os.path.join(d, "*-v[0-9]*")):
        if int(re.search(r"-v(\d+)", q).group(1)) > 29:
            shutil.rmtree(q)
files = [f for d in dirs for f in glob.glob(os.path.join(d, "*", "*.xml"))]
macros = {}
for f in files:
    if "/values" in f:
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[n] = v.strip()
dropped = []
formatted = set()  # attributes given a format somewhere; aapt 2 lets the others default, aapt 1 does not
for f in files:
    if "/values" in f:
        for a in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', open(f, encoding="utf-8").read(), re.S):
            if "format=" in a or not a.endswith("/>"):
                formatted.add(re.search(r'name="([^"]+)"', a).group(1))

def styleable(m):
    seen, out = set(), []
    for a in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
        n = re.search(r'name="([^"]+)"', a).group(1)
        if n in seen:
            continue
        seen.add(n)
        if n.startswith("android:") and n[8:] not in fw_attrs:
            dropped.append("%s:%s" % (m.group(1), n))
            continue
        if n not in formatted and not n.startswith("android:"):
            formatted.add(n)
            a = a.replace("<attr ", '<attr format="reference" ', 1)
        out.append(re.sub(r'\sformat="[^"]*"', "", a) if n.startswith("android:") else a)
    return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), "".join(out))

for f in files:
    text = open(f, encoding="utf-8").read()
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    if "/values" not in f:  # aapt 2 makes the ids a layout names, aapt 1 only those named with @+id
        new = re.sub(r'"@id/', '"@+id/', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
print("\n".join(sorted(set(dropped))))
