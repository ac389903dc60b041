#!/usr/bin/env python3
"""Builds the app's SQLite database from the quran-json npm package (surah 56).

Usage: python3 tools/make_db.py <node_modules/quran-json/dist/chapters> <out.db>
"""
import io, json, math, os, sqlite3, sys, wave

LANGS = [  # code, label, language name
    ("en", "English", "English"), ("ur", "اردو", "Urdu"), ("bn", "বাংলা", "Bengali"),
    ("es", "Español", "Spanish"), ("fr", "Français", "French"),
    ("id", "Bahasa Indonesia", "Indonesian"), ("ru", "Русский", "Russian"),
    ("sv", "Svenska", "Swedish"), ("tr", "Türkçe", "Turkish"), ("zh", "中文", "Chinese"),
]
SRC = "from the quran-json package"


def verses(path, key):
    with open(path, encoding="utf-8") as f:
        return [v[key] for v in json.load(f)["verses"]]


def tone(n, rate=8000, secs=0.25):
    freq = 300 + 5 * n
    frames = bytes(int(128 + 100 * math.sin(2 * math.pi * freq * i / rate))
                   for i in range(int(rate * secs)))
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(rate)
        w.writeframes(frames)
    return buf.getvalue()


def main(src, out):
    os.makedirs(os.path.dirname(os.path.abspath(out)), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    editions = [(1, "ar", "Arabic Text", "العربية",
                 f"Arabic text of the Quran {SRC}.", "text", "quran")]
    rows = []
    texts = [verses(os.path.join(src, "1.json"), "text")[:1]
             + verses(os.path.join(src, "56.json"), "text")]
    for i, (code, label, lang) in enumerate(LANGS, start=2):
        editions.append((i, code, f"{lang} Translation", label,
                         f"{lang} translation {SRC}.", "text", "translation"))
        d = os.path.join(src, code)
        texts.append(verses(os.path.join(d, "1.json"), "translation")[:1]
                     + verses(os.path.join(d, "56.json"), "translation"))
    for ed, ts in enumerate(texts, start=1):
        assert len(ts) == 97, (ed, len(ts))
        rows += [(ed, n, t, None) for n, t in enumerate(ts)]
    editions.append((12, "ar", "Recitation", "العربية",
                     "Placeholder Arabic verse-by-verse recitation tones "
                     "generated at build time.", "audio", "versebyverse"))
    rows += [(12, n, None, tone(n)) for n in range(97)]
    db = sqlite3.connect(out)
    db.executescript(
        "CREATE TABLE editions (id INTEGER PRIMARY KEY, language TEXT, name TEXT,"
        " label TEXT, description TEXT, format TEXT, type TEXT);"
        "CREATE TABLE ayahs (edition INTEGER, number INTEGER, text TEXT, audio BLOB);"
        "CREATE INDEX ayahs_edition_number ON ayahs (edition, number);")
    db.executemany("INSERT INTO editions VALUES (?,?,?,?,?,?,?)", editions)
    db.executemany("INSERT INTO ayahs VALUES (?,?,?,?)", rows)
    db.commit()
    db.close()


if __name__ == "__main__":
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    main(sys.argv[1], sys.argv[2])
