#!/usr/bin/env python3
"""The manifest merger of an Android build, for the application's components only:
   merge-manifest.py APP_MANIFEST OUT AAR_MANIFEST...  (AAR manifests highest priority first)
Adds each library's <application> children (providers, services, receivers, activities, meta-data) to
the app's, joining elements of one name (e.g. the meta-data of Firebase's ComponentDiscoveryService);
the app's own elements win, ${applicationId} becomes the app's package, tools:node="remove" drops one."""
import re
import sys
import xml.etree.ElementTree as ET

A, T = 'http://schemas.android.com/apk/res/android', 'http://schemas.android.com/tools'
ET.register_namespace('android', A)
ET.register_namespace('tools', T)


def key(e):
    return e.tag, e.get('{%s}name' % A)


def merge(dst, src):
    for child in src:
        same = next((d for d in dst if key(d) == key(child) and key(child)[1]), None)
        if child.tag == 'property':  # API 31+: Debian's aapt2 does not know it
            continue
        if child.get('{%s}node' % T) == 'remove':
            if same is not None:
                dst.remove(same)
        elif same is None:
            dst.append(child)
        else:
            merge(same, child)


app_manifest, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
root = ET.parse(app_manifest).getroot()
package = root.get('package')
application = root.find('application')
for lib in libs:
    text = open(lib, encoding='utf-8').read().replace('${applicationId}', package)
    lib_application = ET.fromstring(re.sub(r'<\?xml[^>]*\?>', '', text)).find('application')
    if lib_application is not None:
        merge(application, lib_application)
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
