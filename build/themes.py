#!/usr/bin/env python3
"""Writes the bundled themes (src/main/assets/themes/<theme_id>.glt) byte for byte the same on every run.

It also writes the backend stand-in's sample catalog (stubs/backend/sample/themes/): newer versions of two of them.
Each theme is a zip holding manifest.json and layouts/home.json, the format GltArchiveReader checks: the
manifest's fields, the layout's sha256, the template's node types and attributes, and for its layout style
the host view ids ThemeViewValidator requires. Run from the repository root: python3 build/themes.py
"""
import hashlib
import json
import os
import zipfile

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
OUT = os.path.join(ROOT, "src", "main", "assets", "themes")
SAMPLE = os.path.join(ROOT, "stubs", "backend", "sample", "themes")
COMPONENTS = ["clock", "weather", "media", "quick_apps", "map_slot", "media_slot"]
ACTIONS = ["open_settings", "open_apps", "open_quick_app", "open_map", "open_media"]
ON_SURFACE = "?attr/colorOnSurface"
ON_VARIANT = "?attr/colorOnSurfaceVariant"
CARD = "?attr/colorSurfaceContainer"


def node(kind, attributes, *children):
    return {"type": kind, "attributes": attributes, "children": list(children)}


def box(orientation, width, height, *children, **extra):
    attributes = {"android:layout_width": width, "android:layout_height": height, "android:orientation": orientation}
    attributes.update({"android:" + key: value for key, value in extra.items()})
    return node("LinearLayout", attributes, *children)


def spacer(width="0dp", height="1dp"):
    return node("View", {"android:layout_width": width, "android:layout_height": height, "android:layout_weight": "1"})


def text(view_id, size, color=ON_SURFACE):
    return node("TextView", {"android:id": "@+id/" + view_id, "android:layout_width": "wrap_content",
                             "android:layout_height": "wrap_content", "android:textSize": size,
                             "android:textColor": color, "android:maxLines": "1", "android:ellipsize": "end"})


def icon(view_id, size="20dp", tint=ON_VARIANT):
    attributes = {"android:id": "@+id/" + view_id, "android:layout_width": size, "android:layout_height": size,
                  "android:layout_marginEnd": "6dp"}
    if tint:
        attributes["app:tint"] = tint
    attributes["android:importantForAccessibility"] = "no"
    return node("ImageView", attributes)


def image_button(view_id, description, src):
    return node("ImageButton", {"android:id": "@+id/" + view_id, "android:layout_width": "48dp",
                                "android:layout_height": "48dp", "android:contentDescription": "@string/" + description,
                                "android:src": "@android:drawable/" + src,
                                "android:background": "@android:color/transparent", "app:tint": ON_SURFACE})


def status_icons():
    return [icon("wifiState"), icon("mobileState"), icon("bluetoothState")]


def nav_buttons():
    return [image_button("appsButton", "glt_open_apps", "ic_menu_sort_by_size"),
            image_button("settingsButton", "glt_open_settings", "ic_menu_preferences")]


def weather_row():
    return box("horizontal", "wrap_content", "wrap_content", icon("weatherIcon", "24dp", None), text("weatherText", "16sp"),
               gravity="center_vertical", layout_marginTop="8dp")


def media_card(*extra):
    """Now playing: art, title, source, progress with times, and the three transport buttons."""
    title = box("vertical", "0dp", "wrap_content", text("topMediaTitle", "16sp"),
                box("horizontal", "match_parent", "wrap_content", icon("topMediaIcon", "16dp", None),
                    text("topMediaSource", "12sp", ON_VARIANT), gravity="center_vertical"),
                layout_weight="1", layout_marginStart="12dp")
    art = node("ImageView", {"android:id": "@+id/mediaAlbumArt", "android:layout_width": "56dp",
                             "android:layout_height": "56dp", "android:scaleType": "centerCrop",
                             "android:background": "?attr/colorSurfaceVariant",
                             "android:importantForAccessibility": "no"})
    progress = node("SeekBar", {"android:id": "@+id/mediaProgress", "android:layout_width": "match_parent",
                                "android:layout_height": "wrap_content", "android:layout_marginTop": "8dp"})
    times = box("horizontal", "match_parent", "wrap_content", text("mediaElapsed", "12sp", ON_VARIANT), spacer(),
                text("mediaDuration", "12sp", ON_VARIANT))
    controls = box("horizontal", "match_parent", "wrap_content",
                   image_button("mediaPrevious", "glt_media_previous", "ic_media_previous"),
                   image_button("mediaPlayPause", "glt_media_play_pause", "ic_media_play"),
                   image_button("mediaNext", "glt_media_next", "ic_media_next"), gravity="center")
    return box("vertical", "match_parent", "wrap_content",
               box("horizontal", "match_parent", "wrap_content", art, title, gravity="center_vertical"),
               progress, times, controls, *extra, layout_marginTop="16dp", padding="12dp", background=CARD)


def quick_apps(scroll_id=None):
    attributes = {"android:layout_width": "match_parent", "android:layout_height": "wrap_content",
                  "android:layout_marginTop": "16dp", "android:scrollbars": "none"}
    if scroll_id:
        attributes = {"android:id": "@+id/" + scroll_id, **attributes}
    apps = box("horizontal", "wrap_content", "64dp", id="@+id/quickAppsContainer", gravity="center_vertical")
    return node("HorizontalScrollView", attributes, apps)


def mascot_dock():
    return node("View", {"android:id": "@+id/mascotDockExclusion", "android:layout_width": "96dp",
                         "android:layout_height": "96dp", "android:layout_gravity": "end",
                         "android:importantForAccessibility": "no"})


def pane(side, empty, weight, pane_id=False):
    """An app pane: the virtual display's surface, its empty state and the button that picks its app."""
    attributes = {"android:layout_width": "0dp", "android:layout_height": "match_parent",
                  "android:layout_weight": weight, "android:layout_margin": "8dp", "android:background": CARD,
                  "android:clipToOutline": "true"}
    if pane_id:
        attributes = {"android:id": "@+id/" + side + "Pane", **attributes}
    surface = node("SurfaceView", {"android:id": "@+id/" + side + "Surface", "android:layout_width": "match_parent",
                                   "android:layout_height": "match_parent"})
    empty_state = node("TextView", {"android:id": "@+id/" + side + "EmptyState", "android:layout_width": "match_parent",
                                    "android:layout_height": "match_parent", "android:gravity": "center",
                                    "android:padding": "24dp", "android:text": "@string/" + empty,
                                    "android:textColor": ON_VARIANT, "android:textSize": "14sp"})
    # A Button, as the theme preview casts it (DashboardThemePreviewView).
    configure = node("Button", {"android:id": "@+id/configure" + side.capitalize() + "Button",
                                "android:layout_width": "wrap_content", "android:layout_height": "48dp",
                                "android:layout_gravity": "end", "android:layout_margin": "8dp",
                                "android:contentDescription": "@string/glt_configure_panel",
                                "android:text": "@string/glt_configure_panel"})
    return node("FrameLayout", attributes, surface, empty_state, configure)


def split(orientation="horizontal"):
    """The resizable styles' two panes around the divider (D-pad left/right moves it)."""
    divider = node("View", {"android:id": "@+id/splitDivider", "android:layout_width": "12dp",
                            "android:layout_height": "match_parent", "android:focusable": "true",
                            "android:background": "?attr/colorOutlineVariant"})
    return box(orientation, "0dp", "match_parent", pane("left", "glt_map_empty", "0.5", True), divider,
               pane("right", "glt_media_empty", "0.5", True), id="@+id/splitContainer", layout_weight="1")


def root(orientation, *children):
    return box(orientation, "match_parent", "match_parent", *children, background="?android:attr/colorBackground")


def utility_column(*children, weight="1"):
    return box("vertical", "0dp", "match_parent", *children, layout_weight=weight, padding="16dp")


def top_row():
    return box("horizontal", "match_parent", "48dp", *status_icons(), spacer(), *nav_buttons(), gravity="center_vertical")


def hub(time_size):
    """The information hub column: status and buttons, clock, date, weather, media, quick apps, the mascot's dock."""
    return utility_column(top_row(), text("timeText", time_size), text("dateText", "16sp", ON_VARIANT), weather_row(),
                          media_card(), quick_apps(), spacer("match_parent", "0dp"), mascot_dock())


def triple_panel_utility_left():
    return root("horizontal", hub("48sp"), pane("left", "glt_map_empty", "1.4"), pane("right", "glt_media_empty", "1"))


def dual_map():
    # Two map panes side by side (the media slot holds the second map app), the information hub on the right.
    return root("horizontal", pane("left", "glt_map_empty", "1.2"), pane("right", "glt_map_empty", "1.2"), hub("40sp"))


def dashboard():
    # Information across the top, the two resizable panes in the middle, media and quick apps below.
    separator = node("View", {"android:id": "@+id/dashboardInfoSeparator", "android:layout_width": "1dp",
                              "android:layout_height": "24dp", "android:layout_marginHorizontal": "12dp",
                              "android:background": "?attr/colorOutlineVariant"})
    info = box("horizontal", "match_parent", "56dp", text("timeText", "32sp"), box(
        "vertical", "wrap_content", "wrap_content", text("dateText", "14sp", ON_VARIANT), text("lunarText", "12sp", ON_VARIANT),
        layout_marginStart="12dp"), separator, icon("weatherIcon", "24dp", None), text("weatherText", "16sp"), spacer(),
        *status_icons()[:2], text("mobileNetworkType", "12sp", ON_VARIANT), status_icons()[2], *nav_buttons(),
        id="@+id/dashboardInfoCluster", gravity="center_vertical", paddingHorizontal="16dp")
    pill = media_card()
    pill["attributes"] = {"android:id": "@+id/mediaTransportPill", "android:layout_width": "0dp",
                          "android:layout_weight": "1", **{k: v for k, v in pill["attributes"].items()
                                                           if k not in ("android:layout_width", "android:layout_marginTop")}}
    bottom = box("horizontal", "match_parent", "wrap_content", pill,
                 box("vertical", "0dp", "wrap_content", quick_apps("quickAppsScroll"), mascot_dock(), layout_weight="1",
                     paddingHorizontal="16dp"), gravity="bottom")
    return root("vertical", info, box("horizontal", "match_parent", "0dp", split(), layout_weight="1"), bottom)


def compact_dock():
    # A narrow dock with clock, status, media and shortcuts beside the two full-height resizable panes; its width is
    # a weight, so that the theme preview keeps these proportions at card size.
    dock = box("vertical", "0dp", "match_parent",
               box("horizontal", "match_parent", "48dp", *status_icons(), spacer(), gravity="center_vertical"),
               text("timeText", "36sp"), text("dateText", "14sp", ON_VARIANT), weather_row(), media_card(),
               quick_apps(), spacer("match_parent", "0dp"),
               box("horizontal", "match_parent", "wrap_content", *nav_buttons(), spacer(), mascot_dock()), padding="12dp",
               layout_weight="0.3")
    return root("horizontal", dock, split())


THEMES = [
    ("aldenia.triple-panel.utility-left.system", "triple_panel", triple_panel_utility_left),
    ("aldenia.dual-map.system", "triple_panel", dual_map),
    ("aldenia.dashboard.system", "dashboard", dashboard),
    ("aldenia.compact-dock.system", "compact_dock", compact_dock),
]
# Coming soon (LayoutSwitcher refuses to apply it); listed, and drawn when its preferences are set by hand.
TPMS = ("aldenia.triple-panel.tpms.system", "triple_panel", triple_panel_utility_left)


def dump(value):
    return (json.dumps(value, indent=2, ensure_ascii=False) + "\n").encode("utf-8")


def write(theme_id, style, template, folder=OUT, version="1.0.0", name=None, components=COMPONENTS):
    template_bytes = dump(template)
    layout = dump({"layout_style": style, "component_order": components,
                   "template_source_sha256": hashlib.sha256(template_bytes).hexdigest(), "template": template})
    manifest = {"schema_version": 1, "engine_version": 1, "theme_id": theme_id, "version": version,
                     "edition": "system", "layout_style": style, "min_app_version": 1, "max_app_version": None,
                     "min_android_api": 26, "max_android_api": None, "display_scope": "home",
                     "entry_layout": "layouts/home.json", "required_capabilities": [], "components": components,
                     "bindings": [], "actions": ACTIONS, "assets": [],
                     "entry_layout_sha256": hashlib.sha256(layout).hexdigest()}
    if name:
        manifest["display_name"] = name if isinstance(name, dict) else {"en": name}
    manifest = dump(manifest)
    os.makedirs(folder, exist_ok=True)
    with zipfile.ZipFile(os.path.join(folder, theme_id + ".glt"), "w") as archive:
        for name, data in (("manifest.json", manifest), ("layouts/home.json", layout)):
            entry = zipfile.ZipInfo(name, (2026, 1, 1, 0, 0, 0))
            entry.compress_type = zipfile.ZIP_DEFLATED
            entry.external_attr = 0o644 << 16
            archive.writestr(entry, data, compresslevel=9)


if __name__ == "__main__":
    for theme_id, style, build in THEMES:
        write(theme_id, style, build())
    write(TPMS[0], TPMS[1], TPMS[2](), name={"en": "Tyre pressure", "vi": "Áp suất lốp"}, components=COMPONENTS + ["tpms"])
    write("aldenia.dashboard.system", "dashboard", dashboard(), SAMPLE, "1.1.0", "Dashboard")
    write("aldenia.dual-map.system", "triple_panel", dual_map(), SAMPLE, "1.1.0", "Dual map")
