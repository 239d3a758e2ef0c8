package com.dradador.yantaipolice.module.report.bean;

import com.dradador.yantaipolice.base.BaseResponse;

import java.util.List;

/**
 * Answer of the police types: data holds the types offered in the complaint form.
 */
public class TypeListBean extends BaseResponse<List<TypeListBean.DataBean>> {

    /**
     * One police type: id is sent with the complaint, name is shown.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
