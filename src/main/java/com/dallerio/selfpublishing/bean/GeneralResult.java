/*
 * Carries the outcome of a call: a success flag, the returned content, an error message and a
 * remark, each a plain field with accessors.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 返回结果类
 */
public class GeneralResult {

    /**
     * 是否成功
     */
	private boolean IsSuccess;
    /**
     * 返回内容
     */
    private String Content;
    /**
     * 错误信息
     */
    private  String ErrorMes;

	private String Remark;

	/**
	 * Bean tools name this boolean property success, taken from isSuccess and setSuccess, not
	 * IsSuccess.
	 */
	public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getErrorMes() {
        return ErrorMes;
    }

    public void setErrorMes(String ErrorMes) {
        this.ErrorMes = ErrorMes;
    }

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	/**
	 * A null Content or ErrorMes prints as 'null' inside the quotes, because string concatenation
	 * writes null as that text.
	 */
	@Override
	public String toString() {
		return "GeneralResult{" +
				"IsSuccess=" + IsSuccess +
				", Content='" + Content + '\'' +
				", ErrorMes='" + ErrorMes + '\'' +
				'}';
	}
}
