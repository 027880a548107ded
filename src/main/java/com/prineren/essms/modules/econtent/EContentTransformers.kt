/*
 * Turns e-content API response models into the display items that the grid, list and detail
 * screens render. Each function maps its input one to one and keeps no state of its own. Category
 * and sub-category entries both become grid items with their numeric id as text. List entries
 * become list items, a detail becomes the header item, and file entries become attachment rows.
 */
package com.prineren.essms.modules.econtent

import com.prineren.essms.modules.econtent.model.EContentCategoryApiModel
import com.prineren.essms.modules.econtent.model.EContentDetailApiModel
import com.prineren.essms.modules.econtent.model.EContentDetailItem
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.modules.econtent.model.EContentListApiModel
import com.prineren.essms.modules.econtent.model.EContentListItem
import com.prineren.essms.modules.econtent.model.EContentSubCategoryApiModel
import com.prineren.essms.modules.notice.model.AttachmentItem
import com.prineren.shared.utils.fileName
import com.prineren.shared.utils.fileNameWithoutExtension

object EContentTransformers {
    fun transformCategoryToGridItem(data: List<EContentCategoryApiModel.Category>): List<EContentGridItem> {
        return data.map {
            // The id is turned into a String so that category and sub-category grid items share
            // one id type.
            EContentGridItem(it.categoryId.toString(), it.categoryName, it.logo)
        }
    }

    fun transformSubCategoryToGridItem(data: List<EContentSubCategoryApiModel.SubCategory>): List<EContentGridItem> {
        return data.map {
            EContentGridItem(it.eContentTypeID.toString(), it.eContentType, it.logo)
        }
    }

    fun transformListToListItem(data: List<EContentListApiModel.EContent>): List<EContentListItem> {
        return data.map {
            // A missing uploader image becomes an empty string. The last argument is true only
            // when readStatus is 0, so a readStatus of 1 gives false, and the row is drawn as
            // already read.
            EContentListItem(it.eContentID.toString(), it.title, it.uploadbyImg ?: "", it.uploadBy, it.entryDate, it.readStatus == 0)
        }
    }

    fun transformDetailToHeaderItem(data: EContentDetailApiModel.Detail): EContentDetailItem {
        // The same rule applies here: a null uploader image becomes an empty string, and the other
        // fields pass through unchanged.
        return EContentDetailItem(data.uploadBy, data.uploadbyImg ?: "", data.title, data.descriptionText)
    }

    fun transformedAttachmentItems(data: List<EContentDetailApiModel.File>): List<AttachmentItem> {
        return data.map {
            // The full file name is kept as the first argument. The name and the name without
            // extension are both derived from it by the shared utils.
            AttachmentItem(
                it.fullFileName,
                it.fullFileName.fileName(),
                it.fullFileName.fileNameWithoutExtension()
            )
        }
    }
}
