"""Writes src/main/res/values/public.xml: every resource that ResourceIds holds and that src/main/res
or an AAR (the -S folders given) defines gets ResourceIds' number, so that R and ResourceIds agree.
Ids that the code or a layout names are pinned and declared too."""
import glob
import os
import re
import sys

RESOURCE_IDS = ["src/main/java/com/ixneren/collagemaker/lib/ResourceIds.java",
                "src/main/java/com/ixneren/slideshow/resources/ResourceIds.java"]
TYPES = {0x05: "bool", 0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x09: "id", 0x0b: "layout",
         0x0c: "menu", 0x0e: "raw", 0x0f: "string", 0x10: "style"}
OUT = "src/main/res/values/public.xml"

numbers = {}  # (type, name) -> id
for path in RESOURCE_IDS:
    text = open(path, encoding="utf-8").read()
    for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d{9,10})\s*;", text):
        number = int(value, 0)
        numbers[(TYPES[(number >> 16) & 0xff], name)] = number

res_dirs = ["src/main/res"] + [a for a in sys.argv[1:] if a != "-S"]
defined = set()
for res in res_dirs:
    for folder in glob.glob(os.path.join(res, "*")):
        kind = os.path.basename(folder).split("-")[0]
        for path in glob.glob(os.path.join(folder, "*")):
            if kind == "values":
                if os.path.abspath(path) == os.path.abspath(OUT):
                    continue
                text = open(path, encoding="utf-8", errors="replace").read()
                for tag, attrs in re.findall(r"<(string|color|dimen|bool|style|item)\b([^>]*)>", text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    if not name:
                        continue
                    if tag == "item":
                        tag = (re.search(r'\btype="(\w+)"', attrs) or [None, None])[1]
                    defined.add((tag, name.group(1).replace(".", "_")))
                    if tag == "style":
                        defined.add(("style-name", name.group(1)))
            elif kind in ("drawable", "layout", "menu", "raw", "mipmap", "color"):
                defined.add((kind, os.path.basename(path).split(".")[0]))
            if path.endswith(".xml"):
                text = open(path, encoding="utf-8", errors="replace").read()
                defined.update(("id", n) for n in re.findall(r'@\+?id/(\w+)', text))

named_ids = set()
for path in glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True):
    named_ids.update(re.findall(r"\b[iI]ds?\.(\w+)", open(path, encoding="utf-8", errors="replace").read()))

style_names = {n.replace(".", "_"): n for kind, n in defined if kind == "style-name"}
lines = []
for (kind, name), number in sorted(numbers.items(), key=lambda e: e[1]):
    if kind == "id":
        if ("id", name) not in defined and name not in named_ids:
            continue
        lines.append('  <item type="id" name="%s"/>' % name)
    elif (kind, name) not in defined:
        continue
    elif kind == "style":
        name = style_names[name]
    lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
with open(OUT, "w", encoding="utf-8") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Made by build/pin_ids.py: ids pinned to "
              "ResourceIds' numbers. -->\n<resources>\n" + "\n".join(lines) + "\n</resources>\n")
