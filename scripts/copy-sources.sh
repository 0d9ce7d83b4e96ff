#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, generate-sources). Usage: copy-sources.sh BASEDIR TARGET
# Copies src/main/java to TARGET/src, less the files listed in build/excluded-sources.txt (paths under src/main/java):
# the files not brought into the build yet. The list only shrinks; the README says why each stays out.
# The stand-ins of outside SDKs that the app's code calls (stubs/sdk/java, see the README) are copied beside them.
set -euo pipefail
base=$1 out=$2
rm -rf "$out/src"; mkdir -p "$out/src"; cp -r "$base/src/main/java/." "$out/src/"
cp -r "$base/stubs/sdk/java/." "$out/src/"
if [ -f "$base/build/excluded-sources.txt" ]; then
  { grep -v -e "^#" -e "^[[:space:]]*$" "$base/build/excluded-sources.txt" || true; } | while read -r f; do rm -f "$out/src/$f"; done
fi
echo "copy-sources: $(find "$out/src" -name '*.kt' -o -name '*.java' | wc -l) source files in the build"
