#!/bin/bash
# Stages the sources that the build compiles: every .kt/.java file under src/main/java except the
# ones listed in build/left-out.txt (one path a line, relative to src/main/java; see README), plus
# the stand-ins for unserved libraries under stubs/android.
# usage: stage-src.sh BASEDIR STAGEDIR
set -euo pipefail
basedir=$1; stage=$2
rm -rf "$stage"; mkdir -p "$stage"
cd "$basedir/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(grep -v '^#' "$basedir/build/left-out.txt"; echo '//none') || true; } \
  | xargs -r cp --parents -t "$stage"
if [ -d "$basedir/stubs/android" ]; then cp -r "$basedir/stubs/android/." "$stage/"; fi
