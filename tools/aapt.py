#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs Maven copied to target/aar, puts their classes
where javac and surefire look (target/classes), makes the AAR resources readable by Debian's
aapt v1, runs one aapt pass that writes R.java for the app and every AAR package plus the
resource APK with the assets, and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = sys.argv[1] if len(sys.argv) > 1 else 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, 'aar-x', name)
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(T, 'classes'), [n for n in z.namelist() if not n.startswith('META-INF/')])
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    return out, re.search(r'package="([^"]+)"', manifest).group(1)


def fix_res(src, dst):
    """Copies an AAR res folder, applying the transformations aapt v1 needs (see BUILD.md)."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[n] = v
    for folder in os.listdir(src):
        q = re.findall(r'-v(\d+)', folder)
        if q and int(q[0]) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(s, d)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
            while '@macro/' in x:
                x = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = x.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            x = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', x)
            x = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', x)
            if folder.startswith('layout'):
                x = x.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(x)


def keystore():
    """The network stand-in's certificate for every name in stubs/hosts, and a trust store with it."""
    keys, trust = os.path.join(T, 'standin.p12'), os.path.join(T, 'standin-trust.p12')
    if os.path.exists(trust):
        return
    names = sorted({n for line in open('stubs/hosts') for n in line.split()[1:]})
    common = ['-storetype', 'PKCS12', '-storepass', 'standin', '-alias', 'standin']
    subprocess.check_call(['keytool', '-genkeypair', '-keystore', keys, '-keyalg', 'RSA', '-validity', '3650',
                           '-dname', 'CN=standin', '-ext', 'SAN=' + ','.join('DNS:' + n for n in names)] + common)
    subprocess.check_call(['keytool', '-exportcert', '-keystore', keys, '-file', keys + '.cer'] + common)
    subprocess.check_call(['keytool', '-importcert', '-noprompt', '-keystore', trust, '-file', keys + '.cer'] + common)


def main():
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    keystore()
    if os.path.exists('tools/gen_data.py'):
        subprocess.check_call([sys.executable, 'tools/gen_data.py', T])
    res, pkgs = ['src/main/res'], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        out, pkg = unpack(aar)
        pkgs.append(pkg)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            fixed = os.path.join(T, 'aar-res', os.path.basename(out))
            if not os.path.isdir(fixed):
                fix_res(os.path.join(out, 'res'), fixed)
            res.append(fixed)
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for a in ('src/main/assets', os.path.join(T, 'generated-assets')):
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    os.makedirs(assets, exist_ok=True)
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml', '--auto-add-overlay',
           '--extra-packages', ':'.join(sorted(set(pkgs))), '-I', FRAMEWORK, '-A', assets, '-F', os.path.join(T, 'app.ap_')]
    for r in res:
        cmd += ['-S', r]
    subprocess.check_call(cmd)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pritetix.mushaf\n'
                % (os.path.abspath(os.path.join(T, 'app.ap_')), os.path.abspath('src/main/AndroidManifest.xml')))


if __name__ == '__main__':
    main()
