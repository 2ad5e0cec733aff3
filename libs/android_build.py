#!/usr/bin/env python3
"""The two Android build steps Maven has no plugin for here.

unpack <libs target>   unzip each copied AAR under target/aar/<name>, its classes (and any
                       jars it carries) into target/classes; list its resource folder and
                       package for aapt, with the three rewrites Debian's aapt v1 needs.
aapt <libs target> <app dir> <app target>
                       run aapt over the app's manifest, res and assets plus every AAR's
                       res: R sources for each package and the resource apk Robolectric loads.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# AARs whose classes are needed but whose resources clash with AndroidX (support viewpager: the
# refresh layout's kernel checks for its ViewPager).
CLASSES_ONLY = ('support-compat-', 'support-fragment-', 'viewpager-28', 'monitor-', 'espresso-idling-resource-')
# AARs built against the old support library, whose class references the Android build's
# Jetifier turns into AndroidX ones; unpack does the same to their classes.
JETIFY = ('refresh-layout-kernel-',)
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
# The app's own R packages besides its manifest's, which come out of the same aapt run.
APP_PACKAGES = ['com.garrilix.show', 'com.example.library_mvvm']


def unpack(target):
    aars, out, classes = os.path.join(target, 'aars'), os.path.join(target, 'aar'), os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(out, name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            z.extractall(dest)
        for root, _, files in os.walk(dest):
            for f in files:
                if f.endswith('.jar'):
                    with zipfile.ZipFile(os.path.join(root, f)) as j:
                        names = [n for n in j.namelist() if not n.startswith('META-INF/MANIFEST')]
                        j.extractall(classes, names)
                    if name.startswith(JETIFY):
                        for n in names:
                            if n.endswith('.class'):
                                jetify(os.path.join(classes, n))
        res = os.path.join(dest, 'res')
        if name.startswith(CLASSES_ONLY) or not os.path.isdir(res) or not os.listdir(res):
            continue
        fix_resources(res)
        res_dirs.append(res)
        manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    with open(os.path.join(out, 'res-dirs.txt'), 'w') as f:
        f.write('\n'.join(res_dirs) + '\n')
    with open(os.path.join(out, 'packages.txt'), 'w') as f:
        f.write('\n'.join(sorted(set(packages))) + '\n')


def jetify(path):
    """Rewrites the support-library names in a class file's constant pool to AndroidX ones."""
    data = open(path, 'rb').read()
    out, i = bytearray(data[:10]), 10
    count, index = int.from_bytes(data[8:10], 'big'), 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            encoded = text.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + len(encoded).to_bytes(2, 'big') + encoded
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[i:]
    open(path, 'wb').write(bytes(out))


def fix_resources(res):
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            if os.path.basename(root).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def aapt(libs_target, app_dir, app_target):
    aar = os.path.join(libs_target, 'aar')
    res_dirs = [l for l in open(os.path.join(aar, 'res-dirs.txt')).read().split('\n') if l]
    packages = [l for l in open(os.path.join(aar, 'packages.txt')).read().split('\n') if l]
    src = os.path.join(app_dir, '..', 'src', 'main')
    r_dir = os.path.join(app_target, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(src, 'AndroidManifest.xml'), '-S', os.path.join(src, 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(src, 'assets')):
        cmd += ['-A', os.path.join(src, 'assets')]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '--extra-packages', ':'.join(APP_PACKAGES + packages),
            '-F', os.path.join(app_target, 'resources.ap_')]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    if sys.argv[1] == 'unpack':
        unpack(sys.argv[2])
    else:
        aapt(sys.argv[2], sys.argv[3], sys.argv[4])
