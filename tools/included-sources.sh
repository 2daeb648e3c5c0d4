#!/usr/bin/env bash
# Copies src/main/java to target/src-included, less the files named in LIST (paths under
# src/main/java, one a line): the build compiles that copy, so the files that do not compile
# yet stay out of it (see README.md).
set -euo pipefail
LIST=$1
OUT=target/src-included
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a src/main/java/. "$OUT/"
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    [ -n "$f" ] && rm -f "$OUT/$f"
  done < "$LIST"
fi
