/*
 * Declares the four server calls behind a teacher's submission screen, plus a default
 * implementation. Every call (fetch, save, upload or delete) parses its reply into the same
 * submission model, so each one hands the full refreshed submission to its callback. get() returns
 * an object that posts each params object to its named endpoint through ApiClient and passes the
 * callback on unchanged.
 */
package com.prineren.essms.modules.academicContent.teacher.studentDetail

import com.prineren.essms.modules.academicContent.models.AddAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.DeleteAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.SaveAcademicContentStudentDetailParams
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailApiModel as Detail
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailParams
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack

interface TeacherAcademicContentStudentDetailDataContract {
    fun getAcademicContentStudentDetail(params: TeacherAcademicContentStudentDetailParams, callBack: ApiResponseCallBack<Detail>)
    fun saveAcademicContentStudentDetail(params: SaveAcademicContentStudentDetailParams, callBack: ApiResponseCallBack<Detail>)
    fun addAcademicContentFile(params: AddAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>)
    fun deleteAcademicContentFile(params: DeleteAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>)

    companion object {
        // Each call returns a new implementation object, which holds no state of its own.
        fun get(): TeacherAcademicContentStudentDetailDataContract = object : TeacherAcademicContentStudentDetailDataContract {
            override fun getAcademicContentStudentDetail(
                params: TeacherAcademicContentStudentDetailParams,
                callBack: ApiResponseCallBack<Detail>
            ) = ApiClient.post("getAcademicContentStudentDetail", params, Detail::class.java, callBack)

            override fun saveAcademicContentStudentDetail(
                params: SaveAcademicContentStudentDetailParams,
                callBack: ApiResponseCallBack<Detail>
            ) = ApiClient.post("saveAcademicContentStudentDetail", params, Detail::class.java, callBack)

            // These endpoints are shared with the student detail screen, which parses the replies
            // into the same model.
            override fun addAcademicContentFile(params: AddAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>) =
                ApiClient.post("addAcademicContentFile", params, Detail::class.java, callBack)

            override fun deleteAcademicContentFile(params: DeleteAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>) =
                ApiClient.post("deleteAcademicContentFile", params, Detail::class.java, callBack)
        }
    }
}
