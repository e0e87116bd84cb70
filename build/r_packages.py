"""Prints each package whose R class the given source trees use (imported, fully named, or their own)."""
import os
import re
import sys

found = set()
for root in sys.argv[1:]:
    for folder, _, names in os.walk(root):
        for name in names:
            if not name.endswith(".java"):
                continue
            text = open(os.path.join(folder, name), encoding="utf-8", errors="replace").read()
            package = re.search(r"^package\s+([\w.]+);", text, re.M)
            imported = re.findall(r"^import\s+(?:static\s+)?([\w.]+)\.R(?:\.[\w.*]+)?;", text, re.M)
            found.update(imported)
            found.update(re.findall(r"\b((?:[a-z]\w*\.)+[a-z]\w*)\.R\.\w+\.\w+", text))
            if package and not imported and re.search(r"(?<![\w.])R\.\w+\.\w+", text):
                found.add(package.group(1))
print("\n".join(sorted(found)))
