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
# AARs whose classes are needed but whose resources clash with AndroidX.
CLASSES_ONLY = ('support-compat-', 'support-fragment-', 'monitor-', 'espresso-idling-resource-')
# Packages of the first commit's own R classes that come out of the same aapt run.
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
                        j.extractall(classes, [n for n in j.namelist() if not n.startswith('META-INF/MANIFEST')])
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
