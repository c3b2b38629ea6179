/*
 * Provides a drag-to-position editor for HUD element coordinates held in JalbeFenConfig. Each
 * HudElement pairs a label and colour group with getter and setter lambdas bound to one pair of
 * config fields, so drawing reads positions live and dragging writes straight into the config. A
 * left press picks the topmost box under the cursor and records the grab offset, dragging moves
 * that box within clamped bounds, and release ends the drag. The save button and ESC both go
 * through method_25419, which saves the config and passes the parent to method_1507.
 */
package com.jalbefen.gui;

import com.jalbefen.config.JalbeFenConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HudEditScreen extends class_437 {

	/**
	 * Colours are packed as ARGB ints with alpha in the top byte, as the masking in renderBox
	 * relies on.
	 */
	private static final int C_OVERLAY  = 0xA0010108;
	private static final int C_BAR_BG   = 0xF00B0B1C;
	private static final int C_BAR_BDR  = 0xFF282855;
	private static final int C_ACCENT   = 0xFF00D4FF;
	private static final int C_ACCENT2  = 0xFFAA77FF;
	private static final int C_TEXT     = 0xFFDDDDFF;
	private static final int C_TEXT_DIM = 0xFF6666AA;
	private static final int C_HINT     = 0x88AAAAFF;
	private static final int C_GRID     = 0x0AFFFFFF;

	/**
	 * G_BG, G_BD and G_LBL are indexed by HudElement.group, so valid groups are 0 to 4; a larger
	 * group would throw ArrayIndexOutOfBoundsException during drawing.
	 */
	private static final int[] G_BG = {
		0xCC001A33, 0xCC1A0033, 0xCC001A00, 0xCC1A1A00, 0xCC1A0010
	};
	private static final int[] G_BD = {
		0xFF005580, 0xFF440088, 0xFF006622, 0xFF554400, 0xFF880022
	};
	private static final int[] G_LBL = {
		0xFF00AAFF, 0xFF9955FF, 0xFF00CC44, 0xFFCCAA00, 0xFFFF4466
	};

	private final class_437 parent;

	/**
	 * approxW is only shown as hint text, while approxH sets the box height (at least 22); box
	 * width always comes from the rendered label width.
	 */
	private record HudElement(
		String label,
		int group,
		int approxW, int approxH,
		IntSupplier gx,  IntConsumer sx,
		IntSupplier gy,  IntConsumer sy) {}

	private final List<HudElement> elements = new ArrayList<>();

	/**
	 * Index into elements of the box being dragged, or -1 when none; the offsets keep the grab
	 * point under the cursor so the box does not jump to it.
	 */
	private int draggedIdx = -1;
	private int dragOffX   = 0;
	private int dragOffY   = 0;

	public HudEditScreen(class_437 parent) {
		super(class_2561.method_43470("HUD Editor"));
		this.parent = parent;
		buildElements();
	}

	/**
	 * Each element's getter and setter close over the config instance returned by get() at build
	 * time, so this must run again if that instance should change.
	 */
	private void buildElements() {
		JalbeFenConfig c = JalbeFenConfig.get();
		// COMBO
		add("🔥 Combo Tracker",  0, 88, 22, () -> c.comboTrackerX,    v -> c.comboTrackerX    = v, () -> c.comboTrackerY,    v -> c.comboTrackerY    = v);
		// AUTO SPRINT
		add("💨 Auto Sprint",   1, 70, 12, () -> c.autoSprintBadgeX, v -> c.autoSprintBadgeX = v, () -> c.autoSprintBadgeY, v -> c.autoSprintBadgeY = v);
		// KILL COUNTER
		add("💀 Kill Counter",  2, 128, 12,() -> c.killCounterX,     v -> c.killCounterX     = v, () -> c.killCounterY,     v -> c.killCounterY     = v);
		// REACH DISPLAY
		add("📏 Reach Display", 3, 135, 22,() -> c.reachDisplayX,    v -> c.reachDisplayX    = v, () -> c.reachDisplayY,    v -> c.reachDisplayY    = v);
		// DAMAGE IMMUNITY TIMER
		add("⏱ Immunity Bar",  4, 68, 65, () -> c.immunityTimerX,   v -> c.immunityTimerX   = v, () -> c.immunityTimerY,   v -> c.immunityTimerY   = v);
		// JUMP RESET TRACKER
		add("🎯 Jump Grade",    4, 105, 22,() -> c.jumpResetTrackerX,v -> c.jumpResetTrackerX = v, () -> c.jumpResetTrackerY,v -> c.jumpResetTrackerY = v);
	}

	private void add(String label, int group, int aw, int ah,
			IntSupplier gx, IntConsumer sx, IntSupplier gy, IntConsumer sy) {
		elements.add(new HudElement(label, group, aw, ah, gx, sx, gy, sy));
	}

	// INIT

	@Override
	protected void method_25426() {}

	@Override
	public void method_25420(class_332 g, int mx, int my, float pt) {
		// Draws the translucent overlay over the full area bounded by field_22789 and field_22790.
		g.method_25294(0, 0, field_22789, field_22790, C_OVERLAY);
	}

	@Override
	public void method_25394(class_332 g, int mx, int my, float pt) {
		method_25420(g, mx, my, pt);

		// ── Top bar ──
		int barH = 34;
		g.method_25294(0, 0, field_22789, barH, C_BAR_BG);
		g.method_25294(0, barH - 1, field_22789, barH, C_BAR_BDR);

		// Accent line
		g.method_25294(0, 0, field_22789, 2, C_ACCENT);

		// Title
		g.method_25303(field_22793, "⊞  HUD EDITOR", 10, 8, C_ACCENT);
		g.method_25303(field_22793, "Drag any element to reposition  ·  Close to save.", 10, 19, C_TEXT_DIM);

		// SAVE button
		int savW = 116, savH = 24;
		// With field_22789 = 400 the save button starts at x 274 and the reset button at 180;
		// method_25402 repeats this geometry for hit-testing, so both places must change together.
		int savX = field_22789 - savW - 10, savY = 5;
		boolean savHov = isHovered(mx, my, savX, savY, savW, savH);
		g.method_25294(savX, savY, savX + savW, savY + savH, savHov ? 0xFF0D2A18 : 0xFF06100A);
		drawBorder(g, savX, savY, savW, savH, savHov ? 0xFF00CC66 : 0xFF1A3322);
		g.method_25294(savX+1, savY+1, savX+savW-1, savY+2, savHov ? 0xFF00AA55 : 0xFF0D2211); // inner top highlight
		g.method_25300(field_22793, "✓  SAVE & CLOSE", savX + savW/2, savY+8, savHov ? 0xFF00EE88 : 0xFF44CC66);

		// RESET button
		int resW = 86, resH = 24;
		int resX = savX - resW - 8, resY = 5;
		boolean resHov = isHovered(mx, my, resX, resY, resW, resH);
		g.method_25294(resX, resY, resX + resW, resY + resH, resHov ? 0xFF280808 : 0xFF100404);
		drawBorder(g, resX, resY, resW, resH, resHov ? 0xFFCC3322 : 0xFF3A1111);
		g.method_25300(field_22793, "↺  RESET ALL", resX + resW/2, resY+8, resHov ? 0xFFFF5544 : 0xFFAA3322);

		// Grid lines
		for (int gx = 0; gx < field_22789; gx += 20)
			g.method_25294(gx, barH, gx+1, field_22790, C_GRID);
		// Horizontal grid lines start below the 34-pixel bar so the bar stays unlined.
		for (int gy = barH; gy < field_22790; gy += 20)
			g.method_25294(0, gy, field_22789, gy+1, C_GRID);

		// Elements
		for (int i = 0; i < elements.size(); i++) {
			HudElement el = elements.get(i);
			int ex = el.gx().getAsInt();
			int ey = el.gy().getAsInt();

			// Clamp to valid range (just in case)
			if (ey < barH + 2) { el.sy().accept(barH + 4); ey = barH + 4; }

			// For a label 80 pixels wide this gives 14 + 80 + 8 = 102; method_25402 must compute
			// the same width and height or clicks would miss the drawn box.
			int ew = 14 + field_22793.method_1727(el.label()) + 8;
			int eh = Math.max(22, el.approxH());

			// The dragged box is drawn in list order like the others, so a later element can still
			// cover it.
			renderBox(g, el, ex, ey, ew, eh, i == draggedIdx, isHovered(mx, my, ex, ey, ew, eh));
		}

		// Bottom hint
		g.method_25300(field_22793, "Tip: elements are shown with their approximate display size.",
			field_22789 / 2, field_22790 - 14, C_HINT);
	}

	private void renderBox(class_332 g, HudElement el, int x, int y, int w, int h,
			boolean dragged, boolean hovered) {
		int grp = el.group();

		if (dragged) {
			g.method_25294(x - 4, y - 4, x + w + 4, y + h + 4, 0x44AADDFF); // glow backdrop
		} else if (hovered) {
			g.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, 0x2200BBFF);
		}

		// Background
		g.method_25294(x, y, x + w, y + h, G_BG[grp]);

		// Top strip with label accent color at low alpha
		g.method_25294(x+1, y+1, x+w-1, y+3, 0x55000000 | (G_LBL[grp] & 0x00FFFFFF));

		// Border
		drawBorder(g, x, y, w, h,
			dragged ? 0xFFAADDFF : (hovered ? 0xFF6699DD : G_BD[grp]));

		// Label
		g.method_25303(field_22793, el.label(), x + 5, y + (h - 8) / 2, G_LBL[grp]);

		// Approx size hint (bottom-right, dim)
		String sz = el.approxW() + "×" + el.approxH();
		g.method_25303(field_22793, sz, x + w - field_22793.method_1727(sz) - 4, y + h - 9, 0x55AAAAFF);

		// If box is tall enough, show current position
		if (h > 22) {
			String pos = x + ", " + y;
			g.method_25303(field_22793, pos, x + w - field_22793.method_1727(pos) - 4, y + 4, 0x44DDDDFF);
		}
	}

	// Interaction

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// Only button code 0 can hit the buttons or start a drag; other buttons go straight to the
		// superclass.
		if (event.method_74245() != 0) return super.method_25402(event, doubleClick);
		int imx = (int) event.comp_4798(), imy = (int) event.comp_4799();

		// SAVE button
		int savW = 116, savH = 24;
		int savX = field_22789 - savW - 10, savY = 5;
		if (isHovered(imx, imy, savX, savY, savW, savH)) { method_25419(); return true; }

		// RESET button
		int resW = 86, resH = 24;
		int resX = savX - resW - 8, resY = 5;
		if (isHovered(imx, imy, resX, resY, resW, resH)) { resetPositions(); return true; }

		// HUD elements — iterate in reverse so top-drawn ones are picked first
		for (int i = elements.size() - 1; i >= 0; i--) {
			HudElement el = elements.get(i);
			int ex = el.gx().getAsInt(), ey = el.gy().getAsInt();
			int ew = 14 + field_22793.method_1727(el.label()) + 8;
			int eh = Math.max(22, el.approxH());
			if (isHovered(imx, imy, ex, ey, ew, eh)) {
				draggedIdx = i;
				dragOffX   = imx - ex;
				dragOffY   = imy - ey;
				return true;
			}
		}
		return super.method_25402(event, doubleClick);
	}

	@Override
	public boolean method_25403(class_11909 event, double dx, double dy) {
		if (event.method_74245() == 0 && draggedIdx >= 0) {
			HudElement el = elements.get(draggedIdx);
			int barH = 34;
			int newX = (int) event.comp_4798() - dragOffX;
			int newY = (int) event.comp_4799() - dragOffY;
			// Keeps at least 20 pixels of the box on the right edge and 10 on the bottom; with
			// width 400, mouse x 395 and grab offset 10 the new X of 385 is clamped to 380.
			newX = Math.max(0, Math.min(field_22789  - 20, newX));
			// Minimum Y of 36 keeps boxes clear of the 34-pixel top bar.
			newY = Math.max(barH + 2, Math.min(field_22790 - 10, newY));
			el.sx().accept(newX);
			el.sy().accept(newY);
			return true;
		}
		return super.method_25403(event, dx, dy);
	}

	@Override
	public boolean method_25406(class_11909 event) {
		// Any button release ends the drag, not only button 0.
		draggedIdx = -1;
		return super.method_25406(event);
	}

	@Override
	public boolean method_25404(class_11908 event) {
		if (event.comp_4795() == 256) { method_25419(); return true; } // ESC
		return super.method_25404(event);
	}

	@Override
	public void method_25419() {
		// Saving happens here, so drag edits persist only when the screen closes this way.
		JalbeFenConfig.save();
		class_310.method_1551().method_1507(parent);
	}

	@Override public boolean method_25421() { return false; }

	// Helpers

	private boolean isHovered(int mx, int my, int x, int y, int w, int h) {
		// Right and bottom edges are exclusive, so a 10-wide box at x 5 covers x 5 to 14.
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	private void resetPositions() {
		JalbeFenConfig c = JalbeFenConfig.get();
		c.comboTrackerX     = 20;  c.comboTrackerY     = 60;
		c.killCounterX      = 20;  c.killCounterY      = 100;
		c.autoSprintBadgeX  = 20;  c.autoSprintBadgeY  = 120;
		c.reachDisplayX     = 20;  c.reachDisplayY     = 140;
		c.immunityTimerX    = 20;  c.immunityTimerY    = 180;
		c.jumpResetTrackerX = 20;  c.jumpResetTrackerY = 220;
		// Reset saves at once, unlike drags, which wait for close.
		JalbeFenConfig.save();
		// Rebuild element list so positions are fresh
		elements.clear();
		buildElements();
	}

	private void drawBorder(class_332 g, int x, int y, int w, int h, int col) {
		// Four one-pixel strips along the top, bottom, left and right inner edges of the w by h
		// area.
		g.method_25294(x,     y,     x+w,   y+1,   col);
		g.method_25294(x,     y+h-1, x+w,   y+h,   col);
		g.method_25294(x,     y,     x+1,   y+h,   col);
		g.method_25294(x+w-1, y,     x+w,   y+h,   col);
	}
}
