#!/usr/bin/env python3
"""Build step (generate-sources): what the Android Gradle plugin would do for this Maven build.

- unpacks each AAR of target/aars, puts its classes.jar and libs/*.jar into target/classes and
  rewrites its res so that Debian's aapt (API 29) reads it;
- runs aapt over src/main/res and the AARs' res: R.java for the app's package and, with
  --extra-packages, for every package whose R the code or an AAR reads (all with the same ids),
  and target/resources.apk, which Robolectric loads (target/test-classes/.../test_config.properties);
- compiles the R classes into target/classes, a few packages per javac, so that the build's javac and
  kotlinc read them as classes rather than parse hundreds of copies of the same R;
- writes the view binding classes that the code imports, from their layouts;
- writes the router's table (com.jd.jm.router.gen.DorsaLiaInitService), as the route annotation
  processor would: every class in the build with @DorsaLiaUri or @DorsaLiaService, by its path, then
  the modules' own JRouterInit_* tables (of those held out, the routes whose classes are built).
Run from the project's root."""
import os, re, shutil, subprocess, sys, zipfile

TARGET = 'target'
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
SRC = os.path.join(TARGET, 'src-main')
GEN_R = os.path.join(TARGET, 'generated-sources', 'r')
GEN_VB = os.path.join(TARGET, 'generated-sources', 'viewbinding')
GEN_ROUTES = os.path.join(TARGET, 'generated-sources', 'routes')
RES = 'src/main/res'
MANIFEST = 'src/main/AndroidManifest.xml'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = re.search(r'package="([\w.]+)"', open(MANIFEST).read()).group(1)

# attributes and values newer than API 29, which aapt does not know
NEW_ATTR = re.compile(r'\s+android:(lStar|fontVariationSettings_unused)="[^"]*"')
NEW_ATTR_DECL = re.compile(r'<attr\s+name="android:(lStar)"\s*(format="[^"]*")?\s*/>')
ID_DECL = re.compile(r'<id\s+name="([^"]+)"\s*/>')
# a framework attribute named again with a format is a second definition to aapt
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"')


def unpack_aars():
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(AARS, name)
        out = os.path.join(UNPACKED, name[:-4])
        stamp = os.path.join(out, '.stamp')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            clean_res(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in sorted(os.listdir(os.path.join(out, 'libs')))] if os.path.isdir(os.path.join(out, 'libs')) else [os.path.join(out, 'classes.jar')]:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith('.class') and not member.startswith('META-INF/versions/'):
                            data = z.read(member)
                            if member.startswith(('com/scwang/', 'com/orangegangsters/')) and b'android/support/' in data:
                                data = jetify(data)
                            dest = os.path.join(CLASSES, member)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            open(dest, 'wb').write(data)
                        elif member.startswith('META-INF/') and member.endswith(('.kotlin_module', '.version')):
                            z.extract(member, CLASSES)
        man = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([\w.]+)"', open(man, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            res_dirs.append(res)
    return res_dirs, packages


# android.support names that AARs built before AndroidX (SmartRefreshLayout's kernel, SwipyRefreshLayout) still name,
# and their AndroidX classes, as the Android Gradle plugin's Jetifier maps them
SUPPORT_TO_ANDROIDX = [
    (b'android/support/v4/view/NestedScrollingChildHelper', b'androidx/core/view/NestedScrollingChildHelper'),
    (b'android/support/v4/view/NestedScrollingParentHelper', b'androidx/core/view/NestedScrollingParentHelper'),
    (b'android/support/v4/view/NestedScrollingParent', b'androidx/core/view/NestedScrollingParent'),
    (b'android/support/v4/view/NestedScrollingChild', b'androidx/core/view/NestedScrollingChild'),
    (b'android/support/v4/view/ScrollingView', b'androidx/core/view/ScrollingView'),
    (b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
    (b'android/support/v4/view/MotionEventCompat', b'androidx/core/view/MotionEventCompat'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]


def jetify(data):
    """The class file with the android.support names of its constant pool's strings replaced."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], 'big')
            s = data[pos + 3:pos + 3 + n]
            for a, b in SUPPORT_TO_ANDROIDX:
                s = s.replace(a, b)
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def clean_res(res):
    """Rewrites an AAR's res in place for aapt: attributes of API 30+ go, <id/> becomes <item type="id"/>."""
    if not os.path.isdir(res):
        return
    for dp, dn, fn in os.walk(res):
        for f in fn:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dp, f)
            s = open(p, encoding='utf-8').read()
            t = NEW_ATTR_DECL.sub('', NEW_ATTR.sub('', s))
            t = ID_DECL.sub(r'<item type="id" name="\1"/>', t)
            t = ANDROID_ATTR_FORMAT.sub(r'<attr name="\1"', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
    for d in os.listdir(res):
        # resource qualifiers aapt (API 29) does not know
        if re.search(r'-v(3[0-9])\b', d):
            shutil.rmtree(os.path.join(res, d))


def code_r_packages():
    """Packages whose R the compiled code reads: imported ones, and the file's own package where R is used bare."""
    pkgs = set()
    imp = re.compile(r'^\s*import\s+([\w.]+?)\.R(?:\.\w+)*\s*;?\s*$', re.M)
    own = re.compile(r'^\s*package\s+([\w.]+)', re.M)
    bare = re.compile(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|mipmap|anim|array|raw|xml|integer|bool|font|plurals|animator|menu|interpolator|transition)\b')
    # R named with its package in the code (com.x.R.string.y)
    qualified = re.compile(r'(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)+)\.R\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|mipmap|anim|array|raw|xml|integer|bool|font|plurals|animator|menu)\b')
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                s = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                pkgs.update(imp.findall(s))
                pkgs.update(qualified.findall(s))
                if bare.search(s):
                    m = own.search(s)
                    if m:
                        pkgs.add(m.group(1))
    return pkgs


def run_aapt(res_dirs, packages):
    os.makedirs(GEN_R, exist_ok=True)
    extra = sorted((set(packages) | code_r_packages()) - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', GEN_R, '-F', os.path.join(TARGET, 'resources.apk'),
           '-S', RES]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def compile_r(batch=60):
    files = sorted(os.path.join(dp, f) for dp, dn, fn in os.walk(GEN_R) for f in fn if f.endswith('.java'))
    javac = os.path.join(os.environ['JAVA_HOME'], 'bin', 'javac') if os.environ.get('JAVA_HOME') else 'javac'
    for i in range(0, len(files), batch):
        r = subprocess.run([javac, '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-J-Xmx3g', '-implicit:none',
                            '-d', CLASSES] + files[i:i + batch], capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit('javac of R failed')


def test_config():
    d = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.apk')))
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


# ---- view bindings --------------------------------------------------------------------------

WIDGETS = {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'SurfaceView': 'android.view.SurfaceView',
           'TextureView': 'android.view.TextureView', 'WebView': 'android.webkit.WebView'}


def camel(name, upper):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    s = ''.join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def view_type(tag):
    if '.' in tag:
        return tag
    return WIDGETS.get(tag, 'android.widget.' + tag)


def parse_layout(path):
    """(root type, is merge, [(field, type, id, include layout or None)])"""
    import xml.etree.ElementTree as ET
    ns = '{http://schemas.android.com/apk/res/android}'
    root = ET.parse(path).getroot()
    if root.tag == 'layout':  # data binding layout: the view root is the element after <data>
        root = [c for c in root if c.tag != 'data'][0]
    fields = []
    for el in root.iter():
        vid = el.get(ns + 'id')
        if not vid or not vid.startswith('@+id/') and not vid.startswith('@id/'):
            continue
        rid = vid.split('/', 1)[1]
        if el.tag == 'include':
            fields.append((camel(rid, False), None, rid, el.get('layout').split('/', 1)[1]))
        elif el.tag in ('fragment', 'requestFocus'):
            continue
        elif el is root:  # the root's field is the root itself (an <include android:id> renames it)
            fields.append((camel(rid, False), view_type(el.tag), None, None))
        else:
            fields.append((camel(rid, False), view_type(el.tag), rid, None))
    seen, out = set(), []
    for f in fields:
        if f[0] not in seen:
            seen.add(f[0]); out.append(f)
    rt = 'android.view.View' if root.tag == 'merge' else view_type(root.tag)
    return rt, root.tag == 'merge', out


def write_binding(pkg, cls, layout, layouts, wanted):
    rt, merge, fields = parse_layout(layouts[layout])
    lines = ['// Generated by build/resources.py from res/layout/%s.xml, as view binding would.' % layout,
             'package %s;' % pkg, '',
             'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
             'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
             'import androidx.viewbinding.ViewBinding;', 'import %s.R;' % APP_PACKAGE, '',
             'public final class %s implements ViewBinding {' % cls,
             '  @NonNull private final %s rootView;' % rt]
    for name, typ, rid, inc in fields:
        if inc:
            typ = pkg + '.' + camel(inc, True) + 'Binding'
            wanted.add((pkg, camel(inc, True) + 'Binding', inc))
        lines.append('  @NonNull public final %s %s;' % (typ, name))
    lines.append('')
    params = ', '.join(['@NonNull %s rootView' % rt] + ['@NonNull %s %s' % (pkg + '.' + camel(i, True) + 'Binding' if i else t, n) for n, t, r, i in fields])
    lines.append('  private %s(%s) {' % (cls, params))
    lines.append('    this.rootView = rootView;')
    for name, typ, rid, inc in fields:
        lines.append('    this.%s = %s;' % (name, name))
    lines += ['  }', '', '  @Override @NonNull public %s getRoot() { return rootView; }' % rt, '']
    if merge:
        lines += ['  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls,
                  '    if (parent == null) throw new NullPointerException("parent");',
                  '    inflater.inflate(R.layout.%s, parent);' % layout,
                  '    return bind(parent);', '  }', '']
    else:
        lines += ['  @NonNull public static %s inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }' % cls, '',
                  '  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {' % cls,
                  '    View root = inflater.inflate(R.layout.%s, parent, false);' % layout,
                  '    if (attachToParent) parent.addView(root);',
                  '    return bind(root);', '  }', '']
    lines.append('  @NonNull public static %s bind(@NonNull View rootView) {' % cls)
    args = ['(%s) rootView' % rt]
    for name, typ, rid, inc in fields:
        if inc:
            b = pkg + '.' + camel(inc, True) + 'Binding'
            lines.append('    View %sView = rootView.findViewById(R.id.%s);' % (name, rid))
            lines.append('    %s %s = %sView == null ? null : %s.bind(%sView);' % (b, name, name, b, name))
        elif rid is None:
            lines.append('    %s %s = (%s) rootView;' % (typ, name, typ))
        else:
            lines.append('    %s %s = rootView.findViewById(R.id.%s);' % (typ, name, rid))
        args.append(name)
    lines.append('    return new %s(%s);' % (cls, ', '.join(args)))
    lines += ['  }', '}', '']
    d = os.path.join(GEN_VB, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + '.java'), 'w', encoding='utf-8').write('\n'.join(lines))


def view_bindings():
    shutil.rmtree(GEN_VB, ignore_errors=True)
    os.makedirs(GEN_VB, exist_ok=True)
    layouts = {}
    for d in sorted(os.listdir(RES)) if os.path.isdir(RES) else []:
        if d == 'layout':
            for f in os.listdir(os.path.join(RES, d)):
                if f.endswith('.xml'):
                    layouts[f[:-4]] = os.path.join(RES, d, f)
    by_class = {camel(k, True) + 'Binding': k for k in layouts}
    imp = re.compile(r'^\s*import\s+([\w.]+\.databinding)\.(\w+Binding)\b', re.M)
    # a binding of a databinding package names the bindings of its included layouts without an import
    own_pkg, own = re.compile(r'^\s*package\s+([\w.]+\.databinding)\s*;', re.M), re.compile(r'\b(\w+Binding)\.bind\(')
    wanted = set()
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                found = imp.findall(text)
                pkg = own_pkg.search(text)
                if pkg:
                    found += [(pkg.group(1), cls) for cls in own.findall(text)]
                for pkg, cls in found:
                    if cls in by_class and not os.path.exists(os.path.join(SRC, *pkg.split('.'), cls + '.java')):
                        wanted.add((pkg, cls, by_class[cls]))
    done = set()
    while wanted - done:
        item = sorted(wanted - done)[0]
        done.add(item)
        write_binding(item[0], item[1], item[2], layouts, wanted)


ROUTE = re.compile(r'^[ \t]*@DorsaLia(Uri|Service)\s*\(((?:[^()]|\([^()]*\))*)\)\s*(?:@[\w.]+(?:\([^()]*\))?\s*|(?:public|internal|final|open|abstract|data)\s+)*class\s+(\w+)', re.M)


def route_table():
    """The route annotation processor's output for the classes in the build."""
    lines = []
    for dp, dn, fn in os.walk(SRC):
        for f in sorted(fn):
            if not f.endswith(('.java', '.kt')):
                continue
            txt = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            if '@DorsaLia' not in txt:
                continue
            pkg = re.search(r'^\s*package\s+([\w.]+)', txt, re.M).group(1)
            imports = dict((n.split('.')[-1], n) for n in re.findall(r'^\s*import\s+([\w.]+)', txt, re.M))
            for kind, args, cls in ROUTE.findall(txt):
                path = re.search(r'path\s*=\s*"([^"]*)"', args)
                if not path:
                    continue
                path = path.group(1)
                scheme = (re.search(r'scheme\s*=\s*"([^"]*)"', args) or re.match('', '')).group(1) if 'scheme' in args else ''
                host = (re.search(r'host\s*=\s*"([^"]*)"', args) or re.match('', '')).group(1) if 'host' in args else ''
                target = pkg + '.' + cls + '.class'
                if kind == 'Uri':
                    lines.append(f'RouteRegistrar.registerRouteMeta(new RouteInfo("{scheme}", "{host}", "{path}", {target}));')
                else:
                    singleton = 'true' if re.search(r'singleton\s*=\s*true', args) else 'false'
                    names = re.findall(r'(\w+)(?:::class|\.class)', args)
                    types = ''.join(', ' + imports.get(n, pkg + '.' + n) + '.class' for n in names)
                    lines.append(f'RouteRegistrar.registerRoute(new RouteInfo("{scheme}", "{host}", "{path}", {target}, {singleton}{types}));')
    lines += first_tables()
    out = os.path.join(GEN_ROUTES, 'com', 'jd', 'jm', 'router', 'gen')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'DorsaLiaInitService.java'), 'w') as o:
        o.write('package com.jd.jm.router.gen;\n\nimport app.router.RouteInfo;\nimport com.jd.jm.router.RouteRegistrar;\n\n'
                '/** Generated by build/resources.py: the routes of the classes in the build. */\n'
                'public class DorsaLiaInitService {\n    public static void init() {\n')
        for line in lines:
            o.write('        ' + line + '\n')
        o.write('    }\n}\n')


def in_build(fq):
    """Whether the class fq is in the build: a source of the build, of the stand-ins, or a library's."""
    *pkg, name = fq.split('.')
    for root in (SRC, 'stubs/src/main/java'):
        base = os.path.join(root, *pkg)
        if any(os.path.exists(os.path.join(base, name + e)) for e in ('.java', '.kt')):
            return True
        for f in os.listdir(base) if os.path.isdir(base) else []:
            if f.endswith('.kt') and re.search(r'\b(class|interface|object)\s+%s\b' % name, open(os.path.join(base, f), encoding='utf-8', errors='replace').read()):
                return True
    return pkg[0] in ('android', 'androidx', 'java', 'kotlin') and not os.path.isdir(os.path.join('src/main/java', *pkg))


def first_tables():
    """The modules' own route tables (src/main/java/com/jd/jm/router/gen/JRouterInit_*), after the
    annotations' routes, so that a path they give to another class keeps theirs: a table in the build
    is called; of a table held out, the routes whose classes are in the build."""
    lines, gen = [], os.path.join('src', 'main', 'java', 'com', 'jd', 'jm', 'router', 'gen')
    for f in sorted(os.listdir(gen)):
        if not f.startswith('JRouterInit_'):
            continue
        if os.path.exists(os.path.join(SRC, 'com', 'jd', 'jm', 'router', 'gen', f)):
            lines.append(f[:-5] + '.init();')
            continue
        txt = open(os.path.join(gen, f), encoding='utf-8').read()
        imports = dict((n.split('.')[-1], n) for n in re.findall(r'^\s*import\s+([\w.]+);', txt, re.M))
        for line in re.findall(r'^\s*(RouteRegistrar\.register\w*\(new RouteInfo\(.*\)\);)\s*$', txt, re.M):
            names = re.findall(r'([\w.]+)\.class\b', line)
            fqs = [imports.get(n, n if '.' in n else ('java.lang.' if n in ('Object', 'String') else 'com.jd.jm.router.gen.') + n) for n in names]
            if all(in_build(n) for n in fqs):
                for n, q in zip(names, fqs):
                    line = re.sub(r'(?<![\w.])%s\.class\b' % re.escape(n), q + '.class', line)
                lines.append(line)
    return lines


def inputs_digest(res_dirs, packages):
    """A digest of what aapt and the R classes are made from: the res folders, manifest, assets and packages."""
    import hashlib
    h = hashlib.sha1(repr((res_dirs, sorted(set(packages) | code_r_packages()))).encode())
    for top in [RES, 'src/main/assets', MANIFEST] + res_dirs:
        for dp, dn, fn in sorted(os.walk(top)) if os.path.isdir(top) else [('', [], [top] if os.path.exists(top) else [])]:
            for f in sorted(fn):
                st = os.stat(os.path.join(dp, f))
                h.update(('%s %d %d\n' % (os.path.join(dp, f), st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


if __name__ == '__main__':
    os.makedirs(os.path.join(TARGET, 'tmp'), exist_ok=True)  # surefire's java.io.tmpdir
    res_dirs, packages = unpack_aars()
    stamp, digest = os.path.join(TARGET, 'resources.stamp'), inputs_digest(res_dirs, packages)
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(TARGET, 'resources.apk'))
            and os.path.exists(os.path.join(CLASSES, *APP_PACKAGE.split('.'), 'R.class'))):
        run_aapt(res_dirs, packages)
        compile_r()
        open(stamp, 'w').write(digest)
    test_config()
    view_bindings()
    route_table()
