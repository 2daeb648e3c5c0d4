#!/usr/bin/env bash
# Copies src/main/java to target/src-included, less the files named in LIST (paths under
# src/main/java, one a line): the build compiles that copy, so the files that do not compile
# yet stay out of it (see README.md).
set -euo pipefail
LIST=$1
# Classes compiled by an earlier build must not stand in for files left out now: start each build
# with an empty target/classes (tools/android-prepare.sh unpacks the library classes into it again).
rm -rf target/classes
OUT=target/src-included
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a src/main/java/. "$OUT/"
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    [ -n "$f" ] && rm -f "$OUT/$f"
  done < "$LIST"
fi
