/*
 * Holds a ResultBean alongside a list of FileBean entries named resultFile. Both are stored by
 * reference and are null until the setters run.
 */
package com.renbevel.dangjianapp.database.bean;

import java.util.List;

public class FileJson {

    private ResultBean result;
    private List<FileBean> resultFile;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<FileBean> getResultFile() {
        return resultFile;
    }

    public void setResultFile(List<FileBean> resultFile) {
        this.resultFile = resultFile;
    }


}
