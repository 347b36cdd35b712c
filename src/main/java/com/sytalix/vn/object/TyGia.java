/*
 * Holds one rate row; the constructor sets menhgia and xu, and khuyenmai stays zero until
 * setKhuyenmai is called.
 */
package com.sytalix.vn.object;

/**
 * One scratch-card rate: card value in VND, the Xu it gives and the promotion Xu.
 */
public class TyGia {
	public int menhgia;
	public int xu;
	public int khuyenmai;

	public TyGia(int menhgia, int xu) {
		this.menhgia = menhgia;
		this.xu = xu;
	}

	public void setKhuyenmai(int khuyenmai) {
		this.khuyenmai = khuyenmai;
	}
}
