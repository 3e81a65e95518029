"""Writes a public.xml that gives each resource of the committed R.java its id, so that aapt's
.apk agrees with R.java. Resources no res folder defines yet are listed on stderr and left out."""
import glob, os, re, sys

r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
FILE_TYPES = {"anim", "drawable", "layout", "menu", "mipmap", "navigation", "raw", "xml", "color", "font", "animator"}
defined = {}  # (type, java name) -> resource name
for res in res_dirs:
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        kind = folder.split("-")[0]
        if kind in FILE_TYPES:
            base = name.split(".")[0]
            defined[(kind, base)] = base
        if kind in ("layout", "menu", "navigation"):
            with open(path, encoding="utf-8", errors="ignore") as f:
                for n in re.findall(r'@\+id/([A-Za-z0-9_.]+)', f.read()):
                    defined[("id", n.replace(".", "_"))] = n
        if kind == "values":
            with open(path, encoding="utf-8", errors="ignore") as f:
                text = f.read()
            for tag, n in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
                t = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                     "item": None, "public": None}.get(tag, tag)
                if tag == "item":
                    m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                  % (re.escape(n), re.escape(n)), text)
                    t = m and (m.group(1) or m.group(2))
                if t and ":" not in n:
                    defined[(t, n.replace(".", "_"))] = n
            for n in re.findall(r'<attr\s[^>]*?name="([A-Za-z0-9_]+)"', text):
                defined[("attr", n)] = n

lines, missing, kind = [], [], None
for line in open(r_java, encoding="utf-8"):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (\d+);', line)
    # aapt 1 gives type 0x01 to attr alone, where R.java has anim: anim and attr keep aapt's ids.
    if m and kind not in ("styleable", "anim", "attr"):
        name = defined.get((kind, m.group(1)))
        if name:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
            if kind == "id":
                lines.append('  <item type="id" name="%s"/>' % name)
        else:
            missing.append("%s/%s" % (kind, m.group(1)))
with open(out, "w", encoding="utf-8") as f:
    f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
if missing:
    print("public_xml: %d resources of R.java are not defined yet: %s" % (len(missing), " ".join(missing[:20])),
          file=sys.stderr)
