/*
 * Draws a full-screen black cutscene whose content is picked each frame from the client
 * singleton's currentState and screenTicks, so the screen keeps no timeline of its own. States 1,
 * 4 and 5 show the whole soul, states 2 and 3 the split soul (shaking in 3), state 5 adds a text
 * strip revealed left to right, and past tick 150 a white fade covers everything.
 */
package com.cylabex.client;

import com.cylabex.Undertalees;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Random;
import org.lwjgl.glfw.GLFW;

public class AnimationScreen extends Screen {

	private static final Identifier SOUL = Identifier.fromNamespaceAndPath(
			Undertalees.MOD_ID,
			"textures/gui/soul.png"
	);

	private static final Identifier SPLIT_SOUL = Identifier.fromNamespaceAndPath(
			Undertalees.MOD_ID,
			"textures/gui/split_soul.png"
	);

	private static final Identifier REFUSED_TEXT = Identifier.fromNamespaceAndPath(
			Undertalees.MOD_ID,
			"textures/gui/refused_text.png"
	);

	/**
	 * Visible widths, in texture pixels, of the 332-pixel text strip for each two-tick step from
	 * tick 110 to 137; the 14 entries cover indices 0 to 13.
	 */
	int[] revealWidths = {15, 59, 80, 102, 142, 162, 201, 222, 242, 262, 282, 303, 323, 332};

	private final Random random = new Random();

	protected AnimationScreen() {
		super(Component.empty());
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return false;
	}

	@Override
	public void init() {
		super.init();
		long window = this.minecraft.getWindow().handle();
		// hide cursor
		GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);

		int sTick = UndertaleesClient.getInstance().screenTicks;
		graphics.fill(0, 0, this.width, this.height, 0xFF000000);

		int state = UndertaleesClient.getInstance().currentState;
		if (state == 1 || state == 4 || state == 5) {
			float scale = 0.05F;

			// 256 * 0.05 is 12.8, truncated to 12, and half of that is subtracted to centre the
			// soul; 128 * 0.05 lifts it by half its height from the three-quarter line.
			int scaledTxtWidth = (int) (256 * scale);
			int xPosition = this.width / 2 - scaledTxtWidth / 2;
			int yPosition = (int) (this.height * 0.75 - 128 * scale);

			Matrix3x2fStack matrices = graphics.pose();
			// Push and pop keep this translate and scale local to the one blit.
			matrices.pushMatrix();

			matrices.translate(xPosition, yPosition);
			matrices.scale(scale, scale);
			graphics.blit(RenderPipelines.GUI_TEXTURED, SOUL, 0, 0, 0, 0, 256, 256, 256, 256);
			matrices.popMatrix();
		}

		if (state == 2 || state == 3) {
			int shakeX = 0;
			int shakeY = 0;

			if (state == 3) {
				// The shake offset falls between -2 and 2 px, centred on the soul.
				shakeX = random.nextInt(5) - 2;
				shakeY = random.nextInt(5) - 2;
			}

			float scale = 0.05F;

			int scaledTxtWidth = (int) (256 * scale);
			int xPosition = this.width / 2 - scaledTxtWidth / 2 + shakeX;
			int yPosition = (int) (this.height * 0.75 - 128 * scale) + shakeY;

			Matrix3x2fStack matrices = graphics.pose();
			matrices.pushMatrix();

			matrices.translate(xPosition, yPosition);
			matrices.scale(scale, scale);

			graphics.blit(RenderPipelines.GUI_TEXTURED, SPLIT_SOUL, 0, 0, 0, 0, 290, 256, 290, 256);
			matrices.popMatrix();
		}

		if (state == 5) {
			float scale = 0.4F;
			int textureWidth = 332;

			int scaledWidth = (int) (textureWidth * scale);
			int xpos = this.width / 2 - scaledWidth / 2 - 4;
			int ypos = this.height / 2 - 90;

			Matrix3x2fStack matrices = graphics.pose();
			matrices.pushMatrix();
			matrices.translate(xpos, ypos);
			matrices.scale(scale, scale);
			int shownWidth;
			// Inside ticks 110 to 137 the index is (sTick - 110) / 2, so tick 115 gives index 2
			// and shows 80 of 332 pixels; the texture size passed stays 332, so the right part is
			// cropped rather than squeezed.
			if (!(sTick < 138 && sTick >= 110)) shownWidth = textureWidth;
			else shownWidth = revealWidths[(sTick - 110) / 2];

			graphics.blit(RenderPipelines.GUI_TEXTURED, REFUSED_TEXT, 0, 0, 0, 0, shownWidth, 28, textureWidth, 28);
			matrices.popMatrix();
		}

		if (sTick > 150) {
			// quadratic fade to white, fully opaque from tick 166 on
			int fadeTicks = sTick - 150;
			// Tick 155 gives fadeTicks 5 and alpha 25; the clamp matters because 256 shifted into
			// the top byte would overflow to zero alpha.
			int fade = Math.min(fadeTicks * fadeTicks, 0xFF);
			graphics.fill(0, 0, this.width, this.height, fade << 24 | 0xFFFFFF);
		}
	}

	@Override
	public void onClose() {
		// Also resets the client's state and tick counter, so the sequence stops once the screen
		// closes.
		super.onClose();
		UndertaleesClient.getInstance().onClose();
	}
}
