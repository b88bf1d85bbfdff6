/*
 * A Button whose background color, text color and background image switch between a normal and a
 * pressed look on touch. Each color can be given as an int value or as a string parsed by
 * Color.parseColor; in applyState a nonzero value wins over the name, and 0 or "" means unset.
 * When fillet is on, colors are written into one GradientDrawable that carries the shape and
 * corner radius and is installed as the background. Otherwise setBackgroundColor paints the view
 * directly. setShape should come before setFillet(true), which is where the shape is applied and
 * the drawable installed.
 */
package com.quicksdk.apiadapter.undefined.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class StyledButton extends Button {
	
	//点击前默认状态：不设置则为透明背景
	//点击中状态：可以设置backColorSelected、textColorSelected
	//抬起后状态：不设置则为透明背景、黑色字体
	
	String backColorName = "";
	/**
	 * 0 means unset, so a fully transparent int color cannot be chosen through this field, and
	 * applyState uses the name instead.
	 */
	int backColorValue = 0;
	String backColorSelectedName = "";
	int backColorSelectedValue= 0;
	
	/**
	 * These are drawable resource ids; 0 means no image.
	 */
	int backImage = 0;
	int backImageSelected = 0;
	
	String textColorName = "";
	int textColorValue = 0;
	String textColorSelectedName = "";
	int textColorSelectedValue = 0;
	
	/**
	 * This is read by setFillet. setCornerRadius sets it as well as the drawable's radius.
	 */
	private float cornerRadius = 8;
	/**
	 * Read only by setFillet, so a later change reaches the drawable only when setFillet(true)
	 * runs again.
	 */
	private int shape = GradientDrawable.RECTANGLE;
	
	GradientDrawable background; 
	
	/**
	 * Chooses, in every color path, between painting the GradientDrawable and calling
	 * setBackgroundColor.
	 */
	Boolean fillet = false;
	
	/**
	 * 构造函数
	 */
	private StyledButton(Context context) {
		// A defStyleAttr of 0 means the theme's default button style is not applied, so the button
		// starts without the platform button background.
		super(context, null,0);
		
		// fillet is still false here, so the default style paints through setBackgroundColor.
		applyDefaultStyle();
	}

	/**
	 * Only the char overload is public. Both extra parameters are ignored, and every path ends in
	 * the Context constructor.
	 */
	private StyledButton(Context context, byte unused) {
		this(context);
	}

	public StyledButton(Context context, char unused) {
		this(context, (byte) 0);
	}
	
	/**
	 * 按钮的默认样式：透明背景色，文字居中
	 */
	private void applyDefaultStyle(){
		if(fillet){
			if(background == null){ background = new GradientDrawable();}
			background.setColor(Color.TRANSPARENT);
		}else {
			setBackgroundColor(Color.TRANSPARENT);
		}

		setGravity(Gravity.CENTER);
		
		// Returning false lets the Button's own touch handling, including click listeners, run too.
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Move, cancel and other actions change nothing.
				applyState(event.getAction());
				return false;
			}
		});
	}
	/**
	 * 按钮的响应状态
	 * 0 为按下状态
	 * 1 为抬起状态
	 * 其他动作不响应
	 * @param state
	 */
	private void applyState(int state){
		Log.d("quicksdk button", "state:"+state);

		//点击状态
		if(state == MotionEvent.ACTION_DOWN){
			// The pressed background uses the value first, then the name; with both unset the
			// background is left as it was.
			if(backColorSelectedValue != 0){
				if(fillet){
					if(background == null){ background = new GradientDrawable();}
					background.setColor(backColorSelectedValue);
				}else {
					setBackgroundColor(backColorSelectedValue);
				}
			}else{
				if(!backColorSelectedName.equals("")){
					if(fillet){
						if(background == null){ background = new GradientDrawable();}
						background.setColor(Color.parseColor(backColorSelectedName));
					}else {
						setBackgroundColor(Color.parseColor(backColorSelectedName));
					}
				}
			}
			//点击时候字体颜色
			if(textColorSelectedValue != 0){
				setTextColor(textColorSelectedValue);
			}
			else if(!textColorSelectedName.equals("")){
				setTextColor(Color.parseColor(textColorSelectedName));
			}
			// The image is applied after the color, so a nonzero pressed image replaces the color
			// background.
			if(backImageSelected != 0){
				setBackgroundResource(backImageSelected);
			}
		}

		//默认、触屏后状态
		if(state == MotionEvent.ACTION_UP){
			// The released background is transparent when both are unset; otherwise the value wins
			// over the name. For example, value 0 with name "#FF0000" paints red.
			if(backColorValue == 0 && backColorName.equals("")){
				if(fillet){
					if(background == null){ background = new GradientDrawable();}
					background.setColor(Color.TRANSPARENT);
				}else {
					setBackgroundColor(Color.TRANSPARENT);
				}
			}
			else if(backColorValue != 0){
				if(fillet){
					if(background == null){
						background = new GradientDrawable();
					}
					background.setColor(backColorValue);
				}else {
					setBackgroundColor(backColorValue);
				}
			}
			else{
				if(fillet){
					if(background == null){ background = new GradientDrawable();}
					background.setColor(Color.parseColor(backColorName));
				}else {
					setBackgroundColor(Color.parseColor(backColorName));
				}
			}
			
			// Released text falls back to black, not to any color it had before the press.
			if(textColorValue == 0 && textColorName.equals("")){
				setTextColor(Color.BLACK);
			}
			else if(textColorValue != 0){
				setTextColor(textColorValue);
			}
			else{
				setTextColor(Color.parseColor(textColorName));
			}
			if(backImage != 0){
				setBackgroundResource(backImage);
			}
		}
	}
	
	/**设置按钮的未触屏前静态颜色值
	 *@param backColor 颜色字符
	 **/
	public void setBackColorName(String backColor){
		this.backColorName = backColor;
		// An empty name clears to transparent here regardless of backColorValue.
		if(backColor.equals("")){
			if(fillet){
				if(background == null){ background = new GradientDrawable();}
				background.setColor(Color.TRANSPARENT);
			}else {
				setBackgroundColor(Color.TRANSPARENT);
			}
		}
		else{
			if(fillet){
				if(background == null){ background = new GradientDrawable();}
				background.setColor(Color.parseColor(backColor));
			}else {
				setBackgroundColor(Color.parseColor(backColor));
			}
		}
	}
	public void setBackColorValue(int backColor){
		this.backColorValue = backColor;
		if(backColorValue == 0){
			if(fillet){
				if(background == null){ background = new GradientDrawable();}
				background.setColor(Color.TRANSPARENT);
			}else {
				setBackgroundColor(Color.TRANSPARENT);
			}
		}
		else{
			if(fillet){
				if(background == null){ background = new GradientDrawable();}
				background.setColor(backColor);
			}else {
				setBackgroundColor(backColor);
			}
		}
	}
	
	/**
	 * 设置按钮点击时的静态颜色值
	 * @param backColorSelected 单位颜色16进制
	 */
	public void setBackColorSelectedValue(int backColorSelected){ 
		this.backColorSelectedValue = backColorSelected;
	}
	
	public void setBackColorSelectedName(String backColorSelected){ 
		this.backColorSelectedName = backColorSelected;
	}
	
	/**
	 *  设置默认初始状态时候按钮贴图
	 *  @param backGroundImage 按钮默认状态的图片资源ID
	 */
	public void setBackImage(int backGroundImage){
		this.backImage = backGroundImage;
		if(backGroundImage!=0){
			setBackgroundResource(backGroundImage);
		}
	}
	
	/**
	 *  设置触屏时候按钮贴图
	 *  @param backGroundImageSelected 按钮触屏状态的图片资源ID
	 */
	public void setBackImageSelected(int backGroundImageSelected){
		this.backImageSelected = backGroundImageSelected;
	}
	
	/**圆角半径*/
	public void setCornerRadius(float radius){
		this.cornerRadius = radius;
		// The drawable is made even when fillet is off; the radius only shows once setFillet(true)
		// installs it.
		if(background == null){ background = new GradientDrawable();}
		background.setCornerRadius(radius);
	}
	
	/**
	 * 设置字体颜色
	 * @param textColor 16进制颜色
	 */
	public void setTextColorName(String textColor){
		this.textColorName = textColor;
		// parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException on anything it cannot parse.
		this.setTextColor(Color.parseColor(textColor));
	}
	
	public void setTextColorValue(int textColor){
		this.textColorValue = textColor;
		this.setTextColor(textColor);
	}
	
	/**
	 * 设置按钮点击时文字颜色
	 * @param textColor 16进制颜色
	 */
	public void setTextColorSelectedName(String textColor){
		this.textColorSelectedName = textColor;
	}
	
	public void setTextColorSelectedValue(int textColor){
		this.textColorSelectedValue = textColor;
	}
	
	/**设置按钮形状（GradientDrawable 的形状常量）*/
	public void setShape(int shape){
		this.shape = shape;
	}
	
	/**设置是否需要圆角*/
	public void setFillet(Boolean fillet){
		this.fillet = fillet;
		// setFillet(false) leaves the current background in place; later color calls then go
		// through setBackgroundColor.
		if(fillet){
			if(background == null){ background = new GradientDrawable();}
			background.setShape(this.shape);
			background.setCornerRadius(cornerRadius);
			setBackgroundDrawable(background);
		}
	}
}
