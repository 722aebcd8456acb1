#!/usr/bin/env python3
"""Developer tool: finds the largest part of src/main/java that compiles on its own, and writes it as the
pom's include list.

Usage: build/closure.py [--write]   (after build/check-all.sh, which lists the files with errors)

A file is taken in when it has no error in the whole-tree check and every project class it names is taken in
too (the references are read from imports, same-package names and qualified names). The set is then compiled
alone, and files that still fail are dropped, until it compiles. With --write the list replaces the lines
between the include-list markers of pom.xml.
"""
import os, re, subprocess, sys
from collections import defaultdict

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src/main/java')
# The kotlinx.android.synthetic stand-in names app classes, so it joins the build the same way ("@syn/" files).
SYN = os.path.join(BASE, 'stubs/synthetic')
OUT = os.path.join(BASE, 'target/check')
PIECE = re.compile(r'\.[0-9]+\.(java|kt)$')


def sources():
    files = []
    for prefix, top in (('', SRC), ('@syn/', SYN)):
        for root, _, names in os.walk(top):
            for n in names:
                if (n.endswith('.java') or n.endswith('.kt')) and not PIECE.search(n):
                    files.append(prefix + os.path.relpath(os.path.join(root, n), top))
    return sorted(files)


def path(f):
    return os.path.join(SYN, f[5:]) if f.startswith('@syn/') else os.path.join(SRC, f)


def class_index(files):
    """fqn -> file, and package -> {simple name -> file}, from the top-level declarations."""
    fqn, by_pkg = {}, defaultdict(dict)
    decl = re.compile(r'^\s*(?:(?:public|private|protected|internal|abstract|final|open|sealed|data|enum|annotation|inner|static|strictfp)\s+)*(?:class|interface|enum|object|@interface|typealias)\s+([A-Za-z_]\w*)', re.M)
    for f in files:
        text = open(path(f), encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        names = {os.path.basename(f).rsplit('.', 1)[0]}
        if f.endswith('.kt'):
            names |= set(decl.findall(text))  # Kotlin files hold several top-level classes
            for fun in re.findall(r'^(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', text, re.M):
                names.add(fun)
        for n in names:
            fqn[pkg + '.' + n] = f
            by_pkg[pkg][n] = f
    return fqn, by_pkg


def references(files, fqn, by_pkg):
    word = re.compile(r'\b[A-Za-z_]\w*\b')
    deps = {}
    for f in files:
        text = open(path(f), encoding='utf-8', errors='replace').read()
        code = re.sub(r'//[^\n]*|/\*.*?\*/', ' ', text, flags=re.S)
        code = re.sub(r'"(?:\\.|[^"\\])*"', '""', code)
        m = re.search(r'^\s*package\s+([\w.]+)', code, re.M)
        pkg = m.group(1) if m else ''
        out = set()
        tokens = set(word.findall(code))
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', code, re.M):
            if imp.endswith('.*'):
                p = imp[:-2]
                for n, g in by_pkg.get(p, {}).items():
                    if n in tokens:
                        out.add(g)
                # static import of an outer class's members
                parts = p.split('.')
                for i in range(len(parts), 0, -1):
                    if '.'.join(parts[:i]) in fqn:
                        out.add(fqn['.'.join(parts[:i])])
                        break
            else:
                parts = imp.split('.')
                for i in range(len(parts), 0, -1):
                    if '.'.join(parts[:i]) in fqn:
                        out.add(fqn['.'.join(parts[:i])])
                        break
        for n, g in by_pkg.get(pkg, {}).items():
            if n in tokens:
                out.add(g)
        for q in re.findall(r'\b(?:com|kotlinx)\.[\w.]+', code):
            parts = q.split('.')
            for i in range(len(parts), 1, -1):
                if '.'.join(parts[:i]) in fqn:
                    out.add(fqn['.'.join(parts[:i])])
                    break
        out.discard(f)
        deps[f] = out
    return deps


def cascade(keep, deps):
    changed = True
    while changed:
        changed = False
        for f in list(keep):
            if not deps[f] <= keep:
                keep.discard(f)
                changed = True
    return keep


def error_files(log_paths):
    bad = set()
    pat = re.compile(r'^(?:' + re.escape(SRC) + r'/|src/main/java/)?(com/[^\s:]+\.(?:java|kt)):\d+')
    syn = re.compile(r'^(?:' + re.escape(SYN) + r'/|stubs/synthetic/)(\S+?\.(?:java|kt)):\d+')
    for p in log_paths:
        if not os.path.exists(p):
            continue
        for line in open(p, encoding='utf-8', errors='replace'):
            m = pat.match(line.strip())
            if m:
                bad.add(m.group(1))
            m = syn.match(line.strip())
            if m:
                bad.add('@syn/' + m.group(1))
    return bad


def compile_alone(keep):
    """Compiles just the kept files (Kotlin first, then Java). Returns the files that fail."""
    cp = open(os.path.join(BASE, 'target/cp.txt')).read().strip() + ':' + os.path.join(BASE, 'target/classes')
    kc = open(os.path.join(OUT, 'kc.txt')).read().strip()
    work = os.path.join(OUT, 'alone')
    subprocess.run(['rm', '-rf', work])
    os.makedirs(work + '/kt')
    os.makedirs(work + '/java')
    extra = []
    for root in ('target/generated-sources/r', 'stubs/java'):
        d = os.path.join(BASE, root)
        if os.path.isdir(d):
            for r, _, ns in os.walk(d):
                extra += [os.path.join(r, n) for n in ns if n.endswith('.java') or n.endswith('.kt')]
    java = [path(f) for f in keep if f.endswith('.java')] + [e for e in extra if e.endswith('.java')]
    kt = [path(f) for f in keep if f.endswith('.kt')] + [e for e in extra if e.endswith('.kt')]
    logs = []
    if kt:
        klog = os.path.join(work, 'kotlin.log')
        with open(klog, 'w') as fh:
            subprocess.run(['java', '-Xmx3g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                            '-no-reflect', '-jvm-target', '1.8', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-cp', cp, '-d', work + '/kt'] + kt + java,
                           stdout=fh, stderr=subprocess.STDOUT)
        logs.append(klog)
    with open(os.path.join(work, 'files.txt'), 'w') as fh:
        fh.write('\n'.join(java))
    jlog = os.path.join(work, 'javac.log')
    with open(jlog, 'w') as fh:
        subprocess.run(['javac', '-J-Xmx3g', '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000',
                        '-implicit:none', '-cp', cp + ':' + work + '/kt', '-d', work + '/java', '@' + work + '/files.txt'],
                       stdout=fh, stderr=subprocess.STDOUT)
    logs.append(jlog)
    text = ''.join(open(l, encoding='utf-8', errors='replace').read() for l in logs)
    failed = 'error' in text and (re.search(r'\d+ errors?$', text, re.M) or re.search(r': error:', text))
    return error_files(logs), bool(failed), text


def include_lines(keep, files):
    """By folder where a whole folder (its own files) is in, else by file."""
    if set(files) <= keep:
        return ['**/*']
    by_dir = defaultdict(list)
    for f in files:
        by_dir[os.path.dirname(f)].append(f)
    lines = []
    for d in sorted(by_dir):
        fs = by_dir[d]
        ins = [f for f in fs if f in keep]
        if not ins:
            continue
        if len(ins) == len(fs):
            lines.append(d + '/*')
        else:
            lines += ins
    return lines


def main():
    files = sources()
    fqn, by_pkg = class_index(files)
    deps = references(files, fqn, by_pkg)
    bad = error_files([os.path.join(OUT, 'javac.log'), os.path.join(OUT, 'kotlin.log')])
    keep = cascade(set(files) - bad, deps)
    for _ in range(12):
        failing, failed, text = compile_alone(keep)
        if not failed:
            break
        if not failing & keep:
            sys.stderr.write(text[-3000:])
            sys.exit('compile fails outside the listed files')
        keep = cascade(keep - failing, deps)
    print(f'{len(keep)} of {len(files)} files compile on their own')
    lines = include_lines({f for f in keep if not f.startswith('@syn/')}, [f for f in files if not f.startswith('@syn/')])
    syn = include_lines({f[5:] for f in keep if f.startswith('@syn/')}, [f[5:] for f in files if f.startswith('@syn/')])
    if '--write' in sys.argv:
        pom = os.path.join(BASE, 'pom.xml')
        text = open(pom).read()
        for marker, items in (('include-list', lines), ('synthetic-list', syn)):
            start = text.index(f'<!-- {marker}:begin -->')
            end = text.index(f'<!-- {marker}:end -->')
            indent = ' ' * 20
            body = ''.join(f'{indent}<include name="{l}"/>\n' for l in items)
            text = text[:start] + f'<!-- {marker}:begin -->\n' + body + indent + text[end:]
        open(pom, 'w').write(text)
    else:
        print('\n'.join(lines + ['synthetic: ' + l for l in syn]))


if __name__ == '__main__':
    main()
