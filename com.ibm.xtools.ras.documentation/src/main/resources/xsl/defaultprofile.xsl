<?xml version="1.0" encoding="UTF-8"?>
<!-- The documentation of an asset of the default profile, or of a profile derived from it: its
     manifest (XMI) as an HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/*">
		<html>
			<head>
				<title><xsl:value-of select="@name"/></title>
			</head>
			<body>
				<h1><xsl:value-of select="@name"/></h1>
				<table border="1">
					<tr><th>Id</th><td><xsl:value-of select="@id"/></td></tr>
					<tr><th>Version</th><td><xsl:value-of select="@version"/></td></tr>
					<tr><th>Date</th><td><xsl:value-of select="@date"/></td></tr>
					<tr><th>Profile</th><td><xsl:value-of select="profile/@name"/>
						<xsl:text> </xsl:text><xsl:value-of select="profile/@versionMajor"/>.<xsl:value-of select="profile/@versionMinor"/></td></tr>
				</table>
				<h2>Short Description</h2>
				<p><xsl:value-of select="@shortDescription"/></p>
				<h2>Description</h2>
				<p><xsl:value-of select="description/@value"/></p>
				<h2>Classification</h2>
				<xsl:for-each select="classification/descriptorGroup">
					<h3><xsl:value-of select="@name"/></h3>
					<table border="1">
						<xsl:for-each select="descriptor">
							<tr><th><xsl:value-of select="@name"/></th><td><xsl:value-of select="@value"/></td></tr>
						</xsl:for-each>
					</table>
				</xsl:for-each>
				<h2>Solution</h2>
				<ul><xsl:apply-templates select="solution/artifact"/></ul>
				<h2>Related Assets</h2>
				<table border="1">
					<tr><th>Name</th><th>Id</th><th>Relationship</th></tr>
					<xsl:for-each select="relatedAsset">
						<tr><td><xsl:value-of select="@name"/></td><td><xsl:value-of select="@assetId"/></td>
							<td><xsl:value-of select="@relationshipType"/></td></tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>

	<!-- An artifact with its reference, type and version, and the artifacts it holds. -->
	<xsl:template match="artifact">
		<li>
			<xsl:value-of select="@name"/>
			<xsl:if test="@reference"> (<xsl:value-of select="@reference"/>)</xsl:if>
			<xsl:if test="@type"><xsl:text> </xsl:text><xsl:value-of select="@type"/></xsl:if>
			<xsl:if test="@version"><xsl:text> </xsl:text><xsl:value-of select="@version"/></xsl:if>
			<xsl:if test="artifact"><ul><xsl:apply-templates select="artifact"/></ul></xsl:if>
		</li>
	</xsl:template>
</xsl:stylesheet>
