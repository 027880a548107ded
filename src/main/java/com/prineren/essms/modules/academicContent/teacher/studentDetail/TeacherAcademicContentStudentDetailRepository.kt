/*
 * Passes each submission call, with its params and callback, straight to the data contract, adding
 * no caching or state of its own. The contract arrives as a constructor argument; the teacher view
 * model supplies the ApiClient-backed one from
 * TeacherAcademicContentStudentDetailDataContract.get(). Results and errors reach callers only
 * through the callbacks they pass in.
 */
package com.prineren.essms.modules.academicContent.teacher.studentDetail

import com.prineren.essms.modules.academicContent.models.AddAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.DeleteAcademicContentFileParams
import com.prineren.essms.modules.academicContent.models.SaveAcademicContentStudentDetailParams
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailApiModel as Detail
import com.prineren.essms.modules.academicContent.models.TeacherAcademicContentStudentDetailParams
import com.prineren.remote.ApiResponseCallBack

class TeacherAcademicContentStudentDetailRepository(
    private val dataContract: TeacherAcademicContentStudentDetailDataContract
) {
    /**
     * Each method returns whatever the matching contract method returns.
     */
    fun getAcademicContentStudentDetail(params: TeacherAcademicContentStudentDetailParams, callBack: ApiResponseCallBack<Detail>) =
        dataContract.getAcademicContentStudentDetail(params, callBack)

    fun saveAcademicContentStudentDetail(params: SaveAcademicContentStudentDetailParams, callBack: ApiResponseCallBack<Detail>) =
        dataContract.saveAcademicContentStudentDetail(params, callBack)

    fun addAcademicContentFile(params: AddAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>) =
        dataContract.addAcademicContentFile(params, callBack)

    fun deleteAcademicContentFile(params: DeleteAcademicContentFileParams, callBack: ApiResponseCallBack<Detail>) =
        dataContract.deleteAcademicContentFile(params, callBack)
}
